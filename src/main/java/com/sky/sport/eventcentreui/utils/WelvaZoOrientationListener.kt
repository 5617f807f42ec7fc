/*
 * Composable that, when auto-landscape is enabled, creates an orientation listener on entering
 * composition and returns a disposable that tears it down. orientationState is remembered across
 * recompositions and starts null.
 */
package com.sky.sport.eventcentreui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

@Composable
fun WelvaZoOrientationListener(
    autoLandscapeEnabled: Boolean,
    isTablet: Boolean,
    shouldShowMaximise: MutableStateFlow<Boolean>,
    welvaZoLayoutStateManager: WelvaZoLayoutStateManager = koinInject(),
) {
    val orientationState = remember { MutableStateFlow<Boolean?>(null) }
    val context = LocalContext.current
    val activity = context.findActivity()

    // If autoLandscapeEnabled turns false, the effect leaves composition and its dispose runs.
    if (autoLandscapeEnabled) {
        // Keyed on Unit, so the listener is built once per entry into composition, and later
        // changes to isTablet or activity do not reach it.
        DisposableEffect(key1 = Unit) {
            val orientationEventListener = WelvaZoOrientationEventListener(
                context = context,
                isTablet = isTablet,
                orientationState = orientationState,
                activity = activity,
                shouldShowMaximise = shouldShowMaximise,
                welvaZoLayoutStateManager = welvaZoLayoutStateManager
            )
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable()
            }
            // Returned as the effect result so dispose runs when the effect leaves composition.
            WelvaZoOrientationDisposable(
                orientationEventListener = orientationEventListener,
                shouldShowMaximise = shouldShowMaximise,
                welvaZoLayoutStateManager = welvaZoLayoutStateManager
            )
        }
    }
}
