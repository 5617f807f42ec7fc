/*
 * Suspending effect that raises the flow when isSmallScreenLandscape holds for the current layout.
 * For a portrait layout it locks the activity to portrait and clears the flow.
 */
package com.sky.sport.eventcentreui

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import androidx.compose.runtime.State
import com.sky.sport.welvazo.domain.WelvaZoLayout
import kotlinx.coroutines.flow.MutableStateFlow

internal class PortraitOrientationEffect(
    private val state: State<WelvaZoLayout>,
    private val flow: MutableStateFlow<Boolean>,
    private val activity: Activity?
) {
    suspend operator fun invoke() {
        // The checks run in order, so if both pass, false wins; if neither passes, the flow keeps
        // its last value.
        if (isSmallScreenLandscape(state)) {
            flow.value = true
        }

        // Lock the activity to portrait when the layout is portrait
        if (state.value == WelvaZoLayout.PORTRAIT) {
            activity?.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)
            flow.value = false
        }
    }
}
