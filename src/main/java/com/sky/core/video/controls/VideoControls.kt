/*
 * Declares the operations a video controls view offers: play and pause, reactions to player state,
 * showing or hiding each control, loading and error screens, a fade-out timer and accessibility
 * announcements.
 */
package com.sky.core.video.controls

import androidx.annotation.StringRes
import com.sky.core.video.controls.errors.VideoError

interface VideoControls {

    fun isPaused(): Boolean

    fun isShowingControls(): Boolean

    fun play()

    fun pause()

    fun onPlayerPlay()

    fun onPlayerPause()

    fun showControls()

    fun hideControls()

    fun loaded()

    fun loading()

    fun startFadeOutTimer()

    fun resetFadeOutTimer()

    fun showErrorScreen(error: VideoError)

    fun hideErrorScreen()

    fun showPlay(show: Boolean)

    fun showPause(show: Boolean)

    fun showProgressBar(show: Boolean)

    fun showClose(show: Boolean)

    fun showLiveText(show: Boolean)

    fun showControlsRoot(show: Boolean)

    fun minimise()

    fun maximise()

    fun announceForPlayerAccessibility(message: String)
    /**
     * The two overloads take either literal text or a string resource ID.
     */
    fun announceForPlayerAccessibility(@StringRes message: Int)
}
