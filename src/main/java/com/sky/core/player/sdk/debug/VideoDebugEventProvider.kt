package com.sky.core.player.sdk.debug

/**
 * Provides video debug events to registered listeners.
 */
interface VideoDebugEventProvider {
    /**
     * Registers [listener]. It immediately receives the last event of each kind
     * seen so far, and every event after it.
     */
    fun registerVideoDebugEventListener(listener: VideoDebugEventListener)

    /**
     * @see registerVideoDebugEventListener
     */
    fun unregisterVideoDebugEventListener(listener: VideoDebugEventListener)
}
