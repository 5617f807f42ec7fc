/*
 * Draws a fixed-size, rounded action button whose background and border come from an optional
 * action theme and the current dark-mode flag. ButtonComponent resolves the background through
 * getBackgroundColor, which falls back to the two default colors. It then lays a transparent
 * Material button over that background box. Two previews render the button lambdas from provided
 * modal content.
 */
package com.sky.sport.commonui.ui.button

import app.sport.compose.ButtonContentLambda
import app.sport.compose.PrimaryButtonPreviewLambda
import app.sport.compose.SecondaryButtonPreviewLambda
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.functional.ButtonGlassEffect
import com.sky.sport.commonui.functional.buttonGlassEffectBottomPadding
import com.sky.sport.commonui.previewproviders.ModalContentParameterProvider
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Clicks are forwarded to onCallAction; a null action still renders, with the default background
 * and a border.
 */
@Composable
fun ButtonComponent(
    action: ModalContent.Action?,
    onCallAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // True when an action is given whose light theme defines no border color:
    // such buttons get the glass effect instead of a border stroke
    val hasBorder: Boolean =
        action != null && action.theme?.light?.borderColor == null
    val shape = RoundedCornerShape(4.dp)

    // The clip comes before the background, so the fill follows the rounded corners; the size is
    // fixed whatever the content.
    val basicModifier = modifier
        .clip(shape)
        .size(width = 327.dp, height = 40.dp)
    val buttonModifier = basicModifier.applyBackgroundColor(
        getBackgroundColor(
            isDarkMode = SkyTheme.isDarkMode,
            theme = action?.theme
        ),
        false
    )

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {

        // The transparent container lets the Box's themed background show through.
        Button(
            border = if (!hasBorder) {
                BorderStroke(
                    width = 1.dp,
                    color = when (SkyTheme.isDarkMode) {
                        true -> action?.theme?.dark?.borderColor?.mainColor?.stringToColor()
                            ?: action?.theme?.dark?.textColor?.stringToColor()
                            ?: SkyTheme.skyColors.white
                        false -> action?.theme?.light?.borderColor?.mainColor?.stringToColor()
                            ?: action?.theme?.light?.textColor?.stringToColor()
                            ?: SkyTheme.skyColors.black
                    }
                )
            } else null,
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.Transparent
            ),
            onClick = { onCallAction() },
            modifier = Modifier.fillMaxSize(),
            shape = shape
            ) {
                // The content built from the action is invoked with the button's RowScope
                // receiver.
                ButtonContentLambda(action = action)(this)
            }

            // The glass effect takes the place of the border, so exactly one of the two appears.
            if (hasBorder) ButtonGlassEffect(
                modifier = Modifier.buttonGlassEffectBottomPadding(),
            )
    }
}

val defaultLightButtonColor = BackgroundColor.SolidBackgroundColor("#FFFFFF")
val defaultDarkButtonColor = BackgroundColor.SolidBackgroundColor("#00071B")

/**
 * A null theme, a null entry for the current mode, or a null background all yield the default; for
 * example, dark mode with dark = null returns defaultDarkButtonColor.
 */
fun getBackgroundColor(isDarkMode: Boolean, theme: ModalContent.ActionButtonsThemes?): BackgroundColor {
    return theme?.let { themes ->
        if (isDarkMode) themes.dark?.backgroundColor else themes.light?.backgroundColor
    } ?: if (isDarkMode) defaultDarkButtonColor else defaultLightButtonColor
}

/**
 * Each preview gets its content from ModalContentParameterProvider and renders inside SkyGlobal.
 */
@Preview
@Composable
fun PrimaryButtonComponentPreview(
    @PreviewParameter(ModalContentParameterProvider::class) content: ModalContent
) {
    SkyGlobal {
        PrimaryButtonPreviewLambda(content)
    }
}

@Preview
@Composable
fun SecondaryButtonComponentPreview(
    @PreviewParameter(ModalContentParameterProvider::class) content: ModalContent
) {
    SkyGlobal {
        SecondaryButtonPreviewLambda(content)
    }
}
