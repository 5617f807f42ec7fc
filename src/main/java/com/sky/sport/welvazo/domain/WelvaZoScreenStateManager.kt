/*
 * Extends the fullscreen contract with back-button handling, a shutdown flag, page-view tracking,
 * a writable fullscreen flow and a read-only mute flow.
 */
package com.sky.sport.welvazo.domain

import com.sky.sport.analytics.domain.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface WelvaZoScreenStateManager: FullScreenHandler {
    fun notifyForBackButton(): Boolean
    fun resetIsShuttingDown()

    /**
     * Receives the action to run for a back press as its argument.
     */
    val onBack: ((()-> Unit) -> Unit)
    val onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit

    /**
     * Gets a flow of full screen states
     */
    val fullscreenContentStateFlow: MutableStateFlow<Boolean>

    val muteAudioStateFlow: StateFlow<Boolean>

    val isShuttingDown: Boolean
}
