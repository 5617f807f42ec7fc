/*
 * Draws an event title as a semantic heading with a fixed test tag and colours it from a
 * BackgroundColor. A solid colour is copied into the font's headline style, while a gradient
 * becomes a brush applied through a modifier and leaves the style's colour untouched.
 * titleTextBrush builds that brush for the gradient case and returns null otherwise, and the two
 * previews show one case each.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.ui.brush
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun WelvaZoTitle(
    text: String,
    font: String,
    color: BackgroundColor,
) {
    // Only the solid case overrides the style colour; in both cases the font string chooses the
    // headline style.
    val textStyle =
        if (color is BackgroundColor.SolidBackgroundColor)
            SkyTheme.welvaZoTypography.headlineStyleForFont(font)
                .copy(color = color.mainColor.stringToColor())
        else
            SkyTheme.welvaZoTypography.headlineStyleForFont(font)

    val gradient = titleTextBrush(color)
    // With no brush the plain Modifier is used, so the heading semantics and the test tag apply in
    // both cases.
    Text(
        modifier = (gradient?.let { brush -> Modifier.brush(brush, 0.99f) } ?: Modifier)
            .semantics { heading() }
            .testTag("event_centre_title"),
        text = text,
        style = textStyle
    )
}

@Preview
@Composable
fun WelvaZoTitlePreview() {
    SkyGlobal {
        WelvaZoTitle(
            text = "Sample Football League",
            font = "",
            color = BackgroundColor.SolidBackgroundColor("#FFFFFFFF")
        )
    }
}

@Preview
@Composable
fun WelvaZoGradientTitlePreview() {
    SkyGlobal {
        WelvaZoTitle(
            text = "Sample Football League",
            font = "",
            color = BackgroundColor.GradientBackgroundColor(
                startColor = "#FF00009C",
                endColor = "#FFFFFF00",
                direction = BackgroundColor.GradientDirection.HORIZONTAL,
            )
        )
    }
}

@Composable
fun titleTextBrush(textColor: BackgroundColor): Brush? {
    // Anything other than a gradient yields null, and the caller then skips the brush modifier.
    return when (textColor) {
        is BackgroundColor.GradientBackgroundColor -> {
            // The start and end strings become the two gradient stops, in that order.
            val colors = listOf(textColor.startColor.stringToColor(), textColor.endColor.stringToColor())
            // Horizontal and radial map directly; any other direction falls back to a vertical
            // gradient.
            when (textColor.direction) {
                BackgroundColor.GradientDirection.HORIZONTAL -> Brush.horizontalGradient(colors = colors)
                BackgroundColor.GradientDirection.RADIAL -> Brush.radialGradient(colors = colors)
                else -> Brush.verticalGradient(colors = colors)
            }
        }
        else -> null
    }
}
