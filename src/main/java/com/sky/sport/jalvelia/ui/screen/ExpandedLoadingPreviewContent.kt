/*
 * Holds a save-screen configuration so the expanded loading preview can later be rendered as a
 * composable with no arguments.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

/**
 * Shows [PreferencesLoadingScreenExpandedPreview] for the given [screen].
 */
class ExpandedLoadingPreviewContent(private val screen: PreferenceScreens.SaveScreen) {
    @Composable
    operator fun invoke() {
        PreferencesLoadingScreenExpandedPreview(screen)
    }
}
