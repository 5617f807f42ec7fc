/*
 * Supplies a WelvaZoScreenStateManager for Compose previews in which no action has any effect: its
 * callbacks are ignored, its clip and shutdown checks report false, and the back-button
 * notification reports true. The timeline preview binds it through Koin, so composables that
 * inject the manager can render without a real player.
 */
package com.sky.sport.eventcentreui.components

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import kotlinx.coroutines.flow.MutableStateFlow

class PreviewScreenStateManager : WelvaZoScreenStateManager {
    override val onBack: (callback: () -> Unit) -> Unit
        get() = {}

    override val onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit = {}

    override fun onFullscreenRequested(isStream: Boolean) {
        // do nothing.
    }
    override fun onWindowedRequested() {
        // do nothing
    }

    override fun resetIsShuttingDown() {
        // do nothing.
    }

    override val isShuttingDown = false

    override fun isInlineClip() = false

    override fun isFullscreenClip() = false

    override fun isFullscreenStream() = false

    override fun registerForBackNotifications(notifier: (() -> Boolean)?) {
        // does nothing
    }

    override fun registerForStreamNotifications(notifier: (() -> Boolean)?) {
        // does nothing
    }

    override fun notifyForBackButton() = true

    override fun clipFinished() {
        // do nothing
    }

    /**
     * Each read builds a new flow starting at false, so a value written through one read is not
     * seen by the next read.
     */
    override val fullscreenContentStateFlow: MutableStateFlow<Boolean>
        get() = MutableStateFlow(false)

    override val muteAudioStateFlow: MutableStateFlow<Boolean>
        get() = MutableStateFlow(false)
}
