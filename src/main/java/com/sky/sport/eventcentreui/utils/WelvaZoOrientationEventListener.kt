/*
 * Turns device rotation angles into landscape or portrait changes. On phones, a change from the
 * last recorded orientation sets the maximise flag and, unless a clip is full screen, the
 * full-screen stream; on tablets, landscape only unlocks the activity's requested orientation.
 * orientationState holds the last result and is shared with the composable that creates the
 * listener.
 */
package com.sky.sport.eventcentreui.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import kotlinx.coroutines.flow.MutableStateFlow

class WelvaZoOrientationEventListener(
    context: Context,
    private val isTablet: Boolean,
    private val orientationState: MutableStateFlow<Boolean?>,
    private val activity: Activity?,
    private val shouldShowMaximise: MutableStateFlow<Boolean>,
    private val welvaZoLayoutStateManager: WelvaZoLayoutStateManager,
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        // -1 is the unknown orientation, reported for example when the device lies flat, so
        // nothing changes.
        if (orientation == -1) return

        //handle Landscape
        val isLandscape = orientation in 61..299
        // Angles 61 to 299 count as landscape, so 45 or 330 read as portrait and 90 or 270 as
        // landscape.
        if (!isTablet) {
            // The stored value starts null, so the first phone reading always counts as a change.
            if (isLandscape != orientationState.value) {
                if (isLandscape) {
                    //automatically handle landscape
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    shouldShowMaximise.value = true
                } else {
                    //automatically handle portrait
                    shouldShowMaximise.value = false
                }

                //we only need to set the fullscreen mode if not currently in clip mode
                if (!welvaZoLayoutStateManager.isClipInFullScreen.value)
                    welvaZoLayoutStateManager.setFullScreenStream(isLandscape)
            }
        } else {
            if (isLandscape) {
                //automatically handle landscape
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        // Saved on every known reading, tablets included, so the next phone comparison sees the
        // latest orientation.
        orientationState.value = isLandscape
    }
}
