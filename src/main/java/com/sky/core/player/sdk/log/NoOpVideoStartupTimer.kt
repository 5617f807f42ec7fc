/*
 * Ignores prefetch states and logged events; flush still runs its callback at once, so callers
 * waiting on completion carry on.
 */
package com.sky.core.player.sdk.log

import com.sky.core.player.sdk.sessionController.PrecursorSessionState
import java.util.Queue

class NoOpVideoStartupTimer: VideoStartupTimer {
    override fun setPrefetchEvents(events: Queue<PrecursorSessionState>) = Unit
    override fun log(event: Event) = Unit
    override fun flush(callback: () -> Unit) { callback() }
}
