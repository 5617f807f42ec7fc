package com.sky.sport.welvazo.domain

interface FullScreenHandler {
    /**
     * Requests screen change when want a full screen screen
     */
    fun onFullscreenRequested(isStream: Boolean)

    /**
     * Requests screen change when want a windowed screen
     */
    fun onWindowedRequested()

    /**
     * Only one notifier of each kind is kept. A new registration replaces the old one, and null
     * removes it.
     */
    fun registerForStreamNotifications(notifier: (() -> Boolean)?)
    fun registerForBackNotifications(notifier: (() -> Boolean)?)

    fun isFullscreenStream(): Boolean

    fun isFullscreenClip(): Boolean

    fun isInlineClip(): Boolean

    fun clipFinished()
}
