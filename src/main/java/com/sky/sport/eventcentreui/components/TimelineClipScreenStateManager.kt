/*
 * Implements WelvaZoScreenStateManager as a no-op stub. Every flag reads false, every callback and
 * registration does nothing, and notifyForBackButton returns false.
 */
package com.sky.sport.eventcentreui.components

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Simplified WelvaZoScreenStateManager for the preview functions
 */
internal class TimelineClipScreenStateManager : WelvaZoScreenStateManager {
    override val isFullscreenClip: Boolean
        get() = false

    override val isShuttingDown: Boolean
        get() = false

    override val isFullscreenStream: Boolean
        get() = false

    override val isInlineClip: Boolean
        get() = false

    /**
     * The getter builds a new MutableStateFlow holding false on every read. A value set through
     * one read is not seen by collectors of another, and the same holds for muteAudioStateFlow.
     */
    override val fullscreenContentStateFlow: MutableStateFlow<Boolean>
        get() = MutableStateFlow(false)

    /**
     * The returned lambda ignores its argument, so the block passed to onBack never runs.
     */
    override val onBack: (onBack: () -> Unit) -> Unit
        get() = { _ -> }

    override fun registerForBackNotifications(notifier: (() -> Boolean)?) {}

    override fun notifyForBackButton(): Boolean = false

    override fun clipFinished() {}

    override val onSendTrackingPageViewOnPageLoad: (analytics: Analytics) -> Unit
        get() = { _ -> }

    override fun onWindowedRequested() {}

    override fun resetIsShuttingDown() {}

    override fun onFullscreenRequested(isStream: Boolean) {}

    override fun registerForStreamNotifications(notifier: (() -> Boolean)?) {}

    override val muteAudioStateFlow: MutableStateFlow<Boolean>
        get() = MutableStateFlow<Boolean>(false)
}
