/*
 * A composable preview wrapper that draws the tablet-landscape preferences loading screen for the
 * given save screen.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

/**
 * Preview content for LoadingScreen - Tablet Landscape
 */
@Composable
fun LoadingScreenTabletLandscapePreviewContent(screen: PreferenceScreens.SaveScreen) {
    PreferencesLoadingScreenPreviewTabletLandScape(screen)
}
