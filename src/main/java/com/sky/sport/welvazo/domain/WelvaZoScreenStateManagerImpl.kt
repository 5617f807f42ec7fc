/*
 * Tracks screen state with two flags: the fullscreen flow says fullscreen or windowed, and
 * isPlayingClip tells a clip from a stream. onFullscreenRequested sets both flags. For a stream,
 * it first calls the registered stream callback. isInlineClip, isFullscreenClip and
 * isFullscreenStream each read a combination of the two flags. onBack raises the shutdown flag,
 * which stays set until resetIsShuttingDown clears it. Mute state is passed through from the audio
 * manager.
 */
package com.sky.sport.welvazo.domain

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * State manager for the screen.
 * Tracks the fullscreen, clip and back navigation state of the screen.
 */
class WelvaZoScreenStateManagerImpl(
    private val analyticsTrackerContract: AnalyticsTrackerContract,
    private val audioManager: AudioManager
):
    WelvaZoScreenStateManager {
    private val _fullscreenContentStateFlow = MutableStateFlow<Boolean>(false)
    override val fullscreenContentStateFlow: MutableStateFlow<Boolean>
        get() = _fullscreenContentStateFlow

    // determines if we are playing a clip
    // so this is to differentiate clip full screen and stream full screen
    internal var isPlayingClip = false

    private var streamNotification : (() -> Boolean)? = null
    override fun registerForStreamNotifications(notifier: (() -> Boolean)?) {
        streamNotification = notifier
    }
    /**
     * The callback's Boolean result is ignored, and nothing happens when no callback is
     * registered.
     */
    private fun notifyForStreamButton(){
        streamNotification?.let {
            it()
        }
    }


    private var backNotification : (() -> Boolean)? = null
    override fun registerForBackNotifications(notifier: (()->Boolean)?) {
        backNotification = notifier
    }
    /**
     * Returns the callback's answer, or true when no callback is registered.
     */
    override fun notifyForBackButton(): Boolean {
        return backNotification?.let {
            it()
        } ?: true
    }


    override var isShuttingDown: Boolean = false
        internal set
    var themeBackgroundColor: BackgroundColor = BackgroundColor.SolidBackgroundColor("#000000")
    internal var isTablet = false
    internal var isLandscape = false


    override fun resetIsShuttingDown(){
        isShuttingDown = false
    }

    /**
     * The flag is set before the action runs, so the action already sees isShuttingDown as true.
     */
    override val onBack: ((()-> Unit) -> Unit)
        get() = {
            isShuttingDown = true
            it()
        }

    /**
     * The page's analytics go to the tracker as they are.
     */
    override val onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit
        get() = {
            analyticsTrackerContract.sendTrackingPageViewOnPageLoad(it)
        }

    override fun onFullscreenRequested(isStream: Boolean) {
        if (isStream) {
            notifyForStreamButton()
        }
        fullscreenContentStateFlow.update { true }
        // A stream request clears the clip flag and a clip request sets it, so after
        // onFullscreenRequested(false) only isFullscreenClip is true.
        isPlayingClip = !isStream
    }
    /**
     * isPlayingClip is left as it is, so a clip shown windowed reads as an inline clip until
     * clipFinished.
     */
    override fun onWindowedRequested() {
        fullscreenContentStateFlow.update { false }
    }

    override fun isInlineClip(): Boolean {
        return (!fullscreenContentStateFlow.value && isPlayingClip)
    }

    override fun isFullscreenClip(): Boolean {
        return (fullscreenContentStateFlow.value && isPlayingClip)
    }

    override fun isFullscreenStream(): Boolean {
        return (fullscreenContentStateFlow.value && !isPlayingClip)
    }

    /**
     * Fullscreen state is unchanged, so a fullscreen clip then reads as a fullscreen stream.
     */
    override fun clipFinished() {
        isPlayingClip = false
    }

    override val muteAudioStateFlow: StateFlow<Boolean>
        get() = audioManager.muteStreamFlow
}
