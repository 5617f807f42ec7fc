package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * [androidx.compose.runtime.DisposableEffect] scope for [TimelineList]
 *
 * Ensures the timeline ViewModel and layout manager are notified of
 * lifecycle transitions, and that observers are cleaned up on dispose.
 */
fun DisposableEffectScope.TimelineLifecycleEffect(
    owner: LifecycleOwner,
    viewModel: TimelineViewModel,
    layoutStateManager: WelvaZoLayoutStateManager,
): DisposableEffectResult {
    // Register the observer with the LifecycleOwner
    val observer = LifecycleEventObserver {  _, event -> if (event == ON_RESUME) viewModel.refreshTimelineOnResume(layoutStateManager.eitherClipOrStreamIsInFullScreen.value) }
    // Only ON_RESUME is acted on, and the full screen state is read at each resume, not at
    // registration. Adding the observer replays events up to the current state, so an owner
    // already resumed refreshes at once.
    owner.lifecycle.addObserver(observer)

    // When the effect leaves the Composition, remove the observer
    return onDispose { owner.lifecycle.removeObserver(observer) }
}
