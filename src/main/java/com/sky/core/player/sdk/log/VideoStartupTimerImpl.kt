package com.sky.core.player.sdk.log

import app.tellatec.CallbackMessage
import app.tellatec.EventMessage
import app.tellatec.PrecursorMessage
import app.tellatec.ProcessorMessage
import app.tellatec.VideoStartupActor
import app.tellatec.VstResult
import com.sky.core.player.sdk.sessionController.PrecursorSessionState
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The session's video startup timer (written from its callers: VideoStartupTimerProvider, VideoStartupActor and
 * [VideoStartupTimer]): an actor on the SDK's async scope takes the logged events, the prefetch states and the
 * flushes one at a time, so [eventProcessor] is changed by one message at once; each flush publishes [vstResult].
 */
@OptIn(ObsoleteCoroutinesApi::class)
class VideoStartupTimerImpl(di: DI) : VideoStartupTimer {
    internal val eventProcessor = StartupTimeProcessor()

    @Volatile
    internal var vstResult: VstResult? = null

    private val actor = di.direct.instance<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE")
        .actor<ProcessorMessage>(capacity = Channel.UNLIMITED) { VideoStartupActor(this) }

    override fun getVstOutput(): String? = vstResult?.stats

    override fun getVstTotals(): List<VideoStartupTimeDataItem> =
        vstResult?.vstItems?.map { (group, duration) -> VideoStartupTimeDataItem(group, duration) } ?: emptyList()

    override fun setPrefetchEvents(events: Queue<PrecursorSessionState>) {
        actor.trySend(PrecursorMessage(events))
    }

    override fun log(event: Event) {
        actor.trySend(EventMessage(event))
    }

    override fun flush(callback: () -> Unit) {
        actor.trySend(CallbackMessage(callback))
    }
}
