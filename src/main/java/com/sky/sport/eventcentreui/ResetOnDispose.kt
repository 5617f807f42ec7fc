/*
 * Disposal step for a DisposableEffect: it resets the screen manager through resetIsShuttingDown
 * and, when an activity exists, returns its requested orientation to unspecified.
 */
package com.sky.sport.eventcentreui

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager

internal class ResetOnDispose(
    private val welvaZoScreenStateManager: WelvaZoScreenStateManager,
    private val activity: Activity?,
) : DisposableEffectResult {
    override fun dispose() {
        welvaZoScreenStateManager.resetIsShuttingDown()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
