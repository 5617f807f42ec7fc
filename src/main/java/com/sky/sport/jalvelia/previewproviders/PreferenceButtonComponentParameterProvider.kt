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
 * Supplies one preview: a "Done" button whose action opens a modal holding a single Dismiss action
 * labelled "Close".
 */
class PreferenceButtonComponentParameterProvider : PreviewParameterProvider<ButtonComponent> {
    /**
     * Colours and weights go through colorToString and fontWeightToString, so these strings take
     * whatever format those converters produce instead of hand-written literals. Each of the title
     * and message needs a full TextStyle for both the light and the dark theme, and each content
     * theme needs its own background.
     */
    private val primaryActionButtonEnabled = ButtonComponent.ButtonAction(
        action = ModalAction(
            content = ModalContent(
                title = ModalContent.ContentTitle(
                    value = "Create an account to follow your favourites",
                    themes = ModalContent.TextThemes(
                        light = ModalContent.TextStyle(
                            textColor = Color(0xFF333333).colorToString(),
                            textWeight = FontWeight.Medium.fontWeightToString(),
                        ),
                        dark = ModalContent.TextStyle(
                            textColor = Color(0xFFFFFFFF).colorToString(),
                            textWeight = FontWeight.Medium.fontWeightToString(),
                        ),
                    ),
                ),
                message = ModalContent.ContentTitle(
                    value = "Create an account to follow your favourites",
                    themes = ModalContent.TextThemes(
                        light = ModalContent.TextStyle(
                            textColor = Color(0xFF333333).colorToString(),
                            textWeight = FontWeight.Medium.fontWeightToString(),
                        ),
                        dark = ModalContent.TextStyle(
                            textColor = Color(0xFFFFFFFF).colorToString(),
                            textWeight = FontWeight.Medium.fontWeightToString(),
                        ),
                    ),
                ),
                actions = listOf(ModalContent.Action(
                    label = "Close",
                    action = ModalContent.SubType.Dismiss,
                )),
                style = ModalContent.ContentThemes(
                    light = ModalContent.ContentStyle(
                        background = BackgroundColor.SolidBackgroundColor(Color(0xFFFFFFFF).colorToString())
                    ),
                    dark = ModalContent.ContentStyle(
                        background = BackgroundColor.SolidBackgroundColor(Color(0xFFFFFFFF).colorToString())
                    )
                )
            )
        ),
        label = "Done",
    )

    /**
     * A new list is built on every read. With one entry the preview renders a single variant.
     */
    override val values: Sequence<ButtonComponent>
        get() = listOf(
            primaryActionButtonEnabled
        ).asSequence()
}
