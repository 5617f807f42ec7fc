package com.sky.core.player.sdk.log

import com.sky.core.player.sdk.sessionController.PrecursorSessionState
import java.util.Queue
import org.kodein.di.DI

/**
 * The session's video startup timer (written from its callers: the session injector's provider makes one per session
 * with the session's container): keeps the logged events and, on flush, the time each event group took (from each
 * start to its end, through [StartupTimeProcessor]) as the startup totals.
 */
internal class VideoStartupTimerImpl(di: DI) : VideoStartupTimer {
    private val processor = StartupTimeProcessor()
    private var prefetchEvents: Queue<PrecursorSessionState>? = null
    private var totals = emptyList<VideoStartupTimeDataItem>()

    override fun setPrefetchEvents(events: Queue<PrecursorSessionState>) {
        prefetchEvents = events
    }

    override fun log(event: Event) {
        synchronized(processor) { processor.events.add(event) }
    }

    override fun flush(callback: () -> Unit) {
        totals = synchronized(processor) {
            processor.events.map { it.javaClass }.distinct()
                .map { VideoStartupTimeDataItem(it.simpleName, processor.totalDurationOf(it)) }
        }
        callback()
    }

    override fun getVstTotals(): List<VideoStartupTimeDataItem> = totals
}
