/*
 * Gives Compose previews one ButtonComponent: a "Done" button whose action holds a modal. The
 * modal has a title and a body with the same text, and a single Dismiss action labelled "Close".
 * It uses the same colour, 0xFFFFFFFF, as the solid background for both the light and the dark
 * content theme. The value is built once as a private field and exposed through values, which the
 * preview tooling iterates to render one preview per element.
 */
package com.sky.sport.jalvelia.previewproviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.button.ModalAction
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString

/**
 * Compose preview tooling renders this once per element of values. The top-level text "Done" is
 * the button's own label. The nested ModalContent describes the modal attached to the button's
 * action, not the button itself, so changing the modal text leaves the label unchanged.
 */
class PreferenceButtonComponentParameterProvider : PreviewParameterProvider<ButtonComponent> {
    /**
     * Colours and weights go through colorToString and fontWeightToString, so these strings take
     * whatever format those converters produce instead of hand-written literals. Each of the title
     * and body needs a full TextStyle for both the light and the dark theme, and each content
     * theme needs its own background.
     */
    private val primaryActionButtonEnabled = ButtonComponent.ButtonAction(
        action = ModalAction(
            content = ModalContent(
                title = ModalContent.ContentTitle(
                    text = "Create an account to follow your favourites",
                    theme = ModalContent.TextThemes(
                        light = ModalContent.TextStyle(
                            textColor = Color(0xFF333333).colorToString(),
                            fontWeight = FontWeight.Medium.fontWeightToString(),
                        ),
                        dark = ModalContent.TextStyle(
                            textColor = Color(0xFFFFFFFF).colorToString(),
                            fontWeight = FontWeight.Medium.fontWeightToString(),
                        ),
                    ),
                ),
                body = ModalContent.ContentTitle(
                    text = "Create an account to follow your favourites",
                    theme = ModalContent.TextThemes(
                        light = ModalContent.TextStyle(
                            textColor = Color(0xFF333333).colorToString(),
                            fontWeight = FontWeight.Medium.fontWeightToString(),
                        ),
                        dark = ModalContent.TextStyle(
                            textColor = Color(0xFFFFFFFF).colorToString(),
                            fontWeight = FontWeight.Medium.fontWeightToString(),
                        ),
                    ),
                ),
                actions = listOf(ModalContent.Action(
                    text = "Close",
                    type = ModalContent.SubType.Dismiss,
                )),
                theme = ModalContent.ContentThemes(
                    light = ModalContent.ContentStyle(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFFFFFFF).colorToString())
                    ),
                    dark = ModalContent.ContentStyle(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFFFFFFF).colorToString())
                    )
                )
            )
        ),
        text = "Done",
    )

    /**
     * The getter wraps the same field instance in a new one-element list on every read, so there
     * is exactly one preview variant. To add a variant, add another ButtonComponent to this list.
     */
    override val values: Sequence<ButtonComponent>
        get() = listOf(
            primaryActionButtonEnabled
        ).asSequence()
}
