/*
 * Lets one small object stand in for many unrelated callback interfaces from analytics,
 * networking, player, ads and persistence libraries. Each instance carries a fixed tag plus two
 * captured values, owner and payload. When a library calls one of its interface methods, the
 * method casts those two values to the types that path expects. It then hands them, with the
 * callback's own argument, to a static routine, except for the lifecycle and latch paths, which do
 * their work inline. Only methods that switch on tag read it, and any unlisted tag falls into the
 * else branch; a tag that does not match the captured types fails with a ClassCastException when
 * the callback fires, not at construction.
 */
package app.analytics

import android.animation.Animator
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import androidx.core.os.CancellationSignal
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.ProducerReferenceTime
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.launch.rulesengine.HistoricalEventsQueryingKt
import com.adobe.marketing.mobile.services.DataEntity
import com.adobe.marketing.mobile.services.HitProcessingResult
import com.adobe.marketing.mobile.services.HttpConnecting
import com.adobe.marketing.mobile.services.NamedCollection
import com.adobe.marketing.mobile.services.NetworkCallback
import com.adobe.marketing.mobile.services.NetworkRequest
import com.adobe.marketing.mobile.services.PersistentHitQueue
import com.adobe.marketing.mobile.signal.internal.SignalHitProcessor
import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.ads.model.ApsInitConfig
import com.amazon.aps.ads.model.ApsInitializationStatus
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.brightcove.player.playback.MediaPlayerPlayback
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsObserverImpl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

// One callback class serving many listener interfaces; [tag] selects what each callback does.
class CallbackAdapter(val tag: Int, val owner: Any?, val payload: Any?) :
    AdobeCallback<Any?>, NetworkCallback, CancellationSignal.OnCancelListener, ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>, DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>,
    EventHistoryResultHandler<Any?>, HitProcessingResult, ApsAsyncUtil.ApsReturnRunnable<Any?>,
    ApsInitializationListener, EventListener, SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.j<Any?, Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent<Any?> {

    override fun call(value: Any?) {
        // Tag 0 handles a lifecycle state result inline; every other tag forwards an IntRef, a
        // latch and the nullable integer result to the history query helper.
        when (tag) {
            // Once the state has changed, stores the pause time and reports the app close
            0 -> {
                // A null value throws here, because the cast targets a non-null Boolean.
                val updated = value as Boolean
                val extension = owner as LifecycleV2Extension
                // Nothing is stored or dispatched when the result is false.
                if (updated) {
                    val event = payload as Event
                    val timestamp = event.timestamp
                    // The pause timestamp is written before the start timestamp is read, both
                    // through the same store; if that store is null, the write is skipped.
                    val timestampStore = extension.timestampStore
                    (timestampStore.store as NamedCollection?)?.setLong("v2AppPauseTimestampMillis", timestamp)
                    // A missing key or a null store yields 0L. Example: a stored start of 1000 and
                    // an event timestamp of 5000 give buildCloseData(1000, 5000, 5000, false),
                    // with the event timestamp filling both the second and third arguments.
                    val startTimestamp =
                        (timestampStore.store as NamedCollection?)?.getLong("v2AppStartTimestampMillis", 0L) ?: 0L
                    extension.dispatchClose(
                        LifecycleMetricsBuilder.buildCloseData(startTimestamp, timestamp, timestamp, false), event
                    )
                }
            }

            else -> HistoricalEventsQueryingKt.a(
                owner as Ref.IntRef, payload as CountDownLatch, value as Int?
            )
        }
    }

    override fun call(connecting: HttpConnecting?) {
        // Tag 1 forwards the connection to the signal processor with the captured result handler
        // and request. Any other tag hands the connection to a thread blocked on the latch. It
        // writes slot 0 before counting down, so the released thread sees the connection; swapping
        // the two steps could let that thread read null.
        when (tag) {
            1 -> SignalHitProcessor.a(
                owner as HitProcessingResult, payload as NetworkRequest, connecting
            )

            else -> {
                (owner as Array<HttpConnecting?>)[0] = connecting
                (payload as CountDownLatch).countDown()
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Owner is always an EventTime and listener an AnalyticsListener, but the package differs
        // by tag. Tags 3, 4 and 6 to 14 use the media3 collector, each with its own payload type.
        // Tag 27 and the else branch use the exoplayer2 collector, so any other tag, including 5,
        // must carry exoplayer2 PlaybackParameters.
        when (tag) {
            3 -> DefaultAnalyticsCollector.j(
                owner as AnalyticsListener.EventTime, payload as PlaybackParameters, listener as AnalyticsListener
            )

            4 -> DefaultAnalyticsCollector.I(
                owner as AnalyticsListener.EventTime, payload as Player.Commands, listener as AnalyticsListener
            )

            6 -> DefaultAnalyticsCollector.h(
                owner as AnalyticsListener.EventTime, payload as AudioAttributes, listener as AnalyticsListener
            )

            7 -> DefaultAnalyticsCollector.F(
                owner as AnalyticsListener.EventTime, payload as Metadata, listener as AnalyticsListener
            )

            8 -> DefaultAnalyticsCollector.o(
                owner as AnalyticsListener.EventTime, payload as Tracks, listener as AnalyticsListener
            )

            // Only the list itself is cast; its element types are not checked here.
            9 -> DefaultAnalyticsCollector.M(
                owner as AnalyticsListener.EventTime, payload as List<*>, listener as AnalyticsListener
            )

            10 -> DefaultAnalyticsCollector.z(
                owner as AnalyticsListener.EventTime, payload as DeviceInfo, listener as AnalyticsListener
            )

            11 -> DefaultAnalyticsCollector.t(
                owner as AnalyticsListener.EventTime, payload as VideoSize, listener as AnalyticsListener
            )

            12 -> DefaultAnalyticsCollector.l0(
                owner as AnalyticsListener.EventTime, payload as CueGroup, listener as AnalyticsListener
            )

            13 -> DefaultAnalyticsCollector.B(
                owner as AnalyticsListener.EventTime, payload as ProducerReferenceTime, listener as AnalyticsListener
            )

            14 -> DefaultAnalyticsCollector.b(
                owner as AnalyticsListener.EventTime,
                payload as TrackSelectionParameters,
                listener as AnalyticsListener
            )

            27 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.U(
                owner as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                payload as com.google.android.exoplayer2.audio.AudioAttributes,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            else -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.Y(
                owner as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                payload as com.google.android.exoplayer2.PlaybackParameters,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )
        }
    }

    /**
     * Tag is ignored: every call goes to the media3 collector, with owner as the collector and
     * payload as the Player.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        DefaultAnalyticsCollector.D(
            owner as DefaultAnalyticsCollector,
            payload as Player,
            listener as AnalyticsListener,
            flags
        )
    }

    /**
     * The exoplayer2 counterpart of the overload above; the two differ only in which FlagSet type
     * the listener set passes.
     */
    override fun invoke(listener: Any?, flags: com.google.android.exoplayer2.util.FlagSet) {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.V(
            owner as com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector,
            payload as com.google.android.exoplayer2.Player,
            listener as com.google.android.exoplayer2.analytics.AnalyticsListener,
            flags
        )
    }

    /**
     * Tag 15 passes the captured IntArray, and any other tag passes a String. The result cast is
     * unchecked, so the element types of the returned list are not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(
        groupIndex: Int, trackGroup: TrackGroup, supportedTrackTypes: IntArray
    ): List<DefaultTrackSelector.TrackInfo> = when (tag) {
        15 -> DefaultTrackSelector.c(
            owner as DefaultTrackSelector.Parameters, payload as IntArray,
            groupIndex, trackGroup, supportedTrackTypes
        )

        else -> DefaultTrackSelector.f(
            owner as DefaultTrackSelector.Parameters, payload as String,
            groupIndex, trackGroup, supportedTrackTypes
        )
    } as List<DefaultTrackSelector.TrackInfo>

    override fun execute(): Any? {
        // Runs inside the guard's critical section. Tag 24 passes an Iterable and any other tag
        // passes a Map.
        val result: Any? = when (tag) {
            24 -> Uploader.e(owner as Uploader, payload as Iterable<*>)
            else -> Uploader.h(owner as Uploader, payload as Map<*, *>)
        }
        // Whatever the uploader returns, including null, goes back to the guard unchanged.
        return result
    }

    /**
     * Tag is ignored. The payload Context is passed first and the owner String second, the reverse
     * of the constructor order.
     */
    override fun run(): Any? {
        return Aps.c(payload as Context, owner as String)
    }

    /**
     * Tag is ignored; a null status is passed through as it is.
     */
    override fun onInitializationCompleted(status: ApsInitializationStatus?) {
        Aps.b(owner as ApsInitConfig, payload as ApsInitializationListener, status)
    }

    /**
     * Tag is ignored; runs when the cancellation signal fires, passing the captured animator and
     * operation.
     */
    override fun onCancel() {
        DefaultSpecialEffectsController.e(
            owner as Animator, payload as SpecialEffectsController.Operation
        )
    }

    override fun apply(db: Any?): Any? {
        // The fixed query counts events whose num_attempts is at least 16, giving one row per
        // transport_name; two transports with such events give two rows. The db argument must be
        // an SQLiteDatabase.
        return SQLiteEventStore.i(
            owner as SQLiteEventStore, payload as String,
            "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
            db as SQLiteDatabase
        )
    }

    override fun processEvent(event: com.brightcove.player.event.Event?) {
        // Tag 22 passes the captured Video to the playback; any other tag passes a callback
        // function and the video view. The event may be null in either branch.
        when (tag) {
            22 -> MediaPlayerPlayback.e(
                owner as MediaPlayerPlayback, payload as Video, event
            )

            else -> CaptionsObserverImpl.a(
                owner as Function1<*, *>, payload as BaseVideoView, event
            )
        }
    }


    override fun complete(handle: Boolean) {
        // Tag is ignored; the handle flag is forwarded along with the captured queue and data
        // entity.
        PersistentHitQueue.c(
            owner as PersistentHitQueue, payload as DataEntity, handle
        )
    }
}
