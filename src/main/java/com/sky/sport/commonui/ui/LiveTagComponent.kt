/*
 * Renders a fixed "LIVE" tag by passing a Decorator.Tag to TileTagCategoryComponent, so its look
 * comes from the tag's theme and type rather than from any argument. It takes no parameters, so
 * every call draws the same tag.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.TagStyle
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.common.domain.model.screen.TagThemes
import com.sky.sport.common.domain.model.screen.TagType
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Represents a live tag
 */
@Composable
fun LiveTagComponent() {
    // The style is built but the tag itself is themed through TagThemes
    val tagStyle = TagStyle(
        textColor = Color.White.colorToString(),
        backgroundColor = BackgroundColor.GradientBackgroundColor(
            BackgroundColor.GradientDirection.DIAGONAL,
            SkyTheme.skyColors.liveGradient.getOrElse(0) { Color.Black.colorToString() }.toString(),
            SkyTheme.skyColors.liveGradient.getOrElse(1) { Color.Black.colorToString() }.toString()
        ),
        fontWeight = FontWeight.Medium.fontWeightToString()
    )
    // Only this tag reaches the renderer: the literal text "LIVE", the theme named
    // SignificanceLive and the Significance type decide what is drawn.
    TileTagCategoryComponent(
        tag = Decorator.Tag(
            text = "LIVE",
            theme = TagThemes(name = TagThemeName.SignificanceLive),
            type = TagType.Significance
        )
    )
}
