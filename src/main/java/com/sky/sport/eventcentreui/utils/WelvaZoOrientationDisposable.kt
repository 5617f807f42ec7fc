/*
 * Cleanup result for the orientation DisposableEffect: it stops the listener and resets the
 * maximise flag and full-screen stream when the effect leaves composition.
 */
package com.sky.sport.eventcentreui.utils

import androidx.compose.runtime.DisposableEffectResult
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import kotlinx.coroutines.flow.MutableStateFlow

class WelvaZoOrientationDisposable(
    private val orientationEventListener: WelvaZoOrientationEventListener,
    private val shouldShowMaximise: MutableStateFlow<Boolean>,
    private val welvaZoLayoutStateManager: WelvaZoLayoutStateManager,
) : DisposableEffectResult {
    override fun dispose() {
        // Disabling uses the same check that guarded enabling, so a listener that was never
        // enabled is left alone.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.disable()
        }

        shouldShowMaximise.value = false
        welvaZoLayoutStateManager.setFullScreenStream(false)
    }
}
