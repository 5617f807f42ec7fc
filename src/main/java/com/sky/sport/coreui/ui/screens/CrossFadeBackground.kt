/*
 * Draws a full-size diagonal gradient behind a screen in dark mode when the top-nav theme has an
 * overlay colour, and fades it out as the collapsing top app bar collapses.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.ui.applyDiagonalBackgroundColor
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun CrossFadeBackground(
    theme: TopNavTheme?,
    exitUntilCollapsedScrollBehavior: TopAppBarScrollBehavior,
) {
    // Nothing is drawn in light mode, or when the theme or its overlay colour is null.
    if (theme != null && SkyTheme.isDarkMode && theme.backgroundOverlayColor != null) {
        // Alpha is one minus the collapsed fraction, so a bar 25% collapsed gives alpha 0.75 and a
        // fully collapsed bar hides the layer; the gradient runs from the overlay start colour to
        // the overlay end colour, then to the theme's main background colour.
        Box(
            Modifier
                .graphicsLayer { alpha = 1f - exitUntilCollapsedScrollBehavior.state.collapsedFraction }
                .applyDiagonalBackgroundColor(
                colors = listOf(
                    (theme.backgroundOverlayColor as BackgroundColor.GradientBackgroundColor).startColor.stringToColor(),
                    theme.backgroundOverlayColor.endColor.stringToColor(),
                    theme.backgroundColor.mainColor.stringToColor(),
                ),
                angle = 180f,
                isInfiniteEndOffset = true
            ).fillMaxSize()
        )
    }
}
