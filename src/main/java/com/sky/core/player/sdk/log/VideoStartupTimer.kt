package com.sky.core.player.sdk.log

import com.sky.core.player.sdk.sessionController.PrecursorSessionState
import java.util.Queue

/**
 * An interface that defines behavior for measuring the startup time of a video playback session.
 */
interface VideoStartupTimer {

    /**
     * Retrieves the formatted startup time output.
     * By default, this is null.
     */
    fun getVstOutput(): String? = null

    /**
     * Sets the prefetch events.
     *
     * @param events A queue of [PrecursorSessionState] values.
     */
    fun setPrefetchEvents(events: Queue<PrecursorSessionState>)

    /**
     * Logs an [Event].
     */
    fun log(event: Event)

    /**
     * Flushes the startup time measurement.
     *
     * @param callback A callback to be invoked once the operation is complete. Defaults to a no-op callback.
     */
    fun flush(callback: () -> Unit = {})

    /**
     * Provides the startup time totals.
     * By default, this is an empty list.
     */
    fun getVstTotals(): List<VideoStartupTimeDataItem> = emptyList()
}
