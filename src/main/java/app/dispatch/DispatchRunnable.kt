/*
 * Runs one deferred action chosen by an integer tag: it casts the stored target and argument to
 * the types that action expects, then either forwards them to a static helper or does the work
 * inline. A caller builds the runnable with a tag, a target and an argument and posts it to the
 * thread that should run it. run reads these three values and keeps no other state. Any tag
 * outside 0 to 28 falls to the final branch, which treats the pair as an ad-playback-state update.
 * A tag that does not match the stored objects fails with a cast exception at run time, because no
 * branch checks types before casting.
 */
package app.dispatch

import android.database.SQLException
import android.graphics.Typeface
import android.location.Location
import android.media.AudioTrack
import android.net.Uri
import android.util.LongSparseArray
import android.view.View
import androidx.appcompat.app.N_2
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.y_2
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.core.location.A_2
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Format
import androidx.media3.common.MediaPeriodId
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Timeline
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayerImplInternal.PlaybackInfoUpdate
import androidx.media3.exoplayer.J_2
import androidx.media3.exoplayer.u_2
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.drm.h_2
import androidx.media3.exoplayer.e0_2
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.offline.r_2
import androidx.media3.exoplayer.source.L_2
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.ads.d_2
import androidx.media3.extractor.SeekMap
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.adobe.marketing.mobile.internal.eventhub.EventHubError
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.sky.sps.utils.SpsLogger
import com.urbanairship.webkit.AirshipWebView
import app.bridge.RateLimitedSender
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.CountDownLatch

/**
 * Runnable that performs one of several deferred actions, selected by [tag],
 * on [target] with [args].
 */
class DispatchRunnable(
    val tag: Int,
    val target: Any?,
    val args: Any?
) : Runnable {
  // Reports a strict-mode violation (tag 6).
  constructor(name: String?, violation: Violation?) : this(6, violation, name)

  /**
   * Copies target into a local once, so every branch casts that same reference while args is read
   * straight from the field.
   */
  override fun run() {
    val t = target
    when (tag) {
      0 -> AirshipWebView.b(t as AirshipWebView?, args as String?)
      1 -> {
        val throttler = t as RateLimitedSender
        try {
          // Only SQLException is caught here. Any other exception from the send leaves run before
          // the latch below is counted down.
          ForcedSender.sendBlocking(throttler.transport, Priority.HIGHEST)
        } catch (e: SQLException) {
          // A failed send is ignored; the waiting thread is released regardless.
        }
        (args as CountDownLatch).countDown()
      }
      2 -> ResourcesCompat.FontCallback.a(t as ResourcesCompat.FontCallback?, args as Typeface?)
      3 -> EventHub.j(t as Function1<*, *>?, args as EventHubError?)
      4 -> SpsLogger.a(t as SpsLogger?, args as String?)
      5 -> FragmentStrictMode.b(t as FragmentStrictMode.Policy?, args as Violation?)
      // Tag 6 is built by the secondary constructor, which stores the violation as target and the
      // name as args, so the two are read back in that order here.
      6 -> FragmentStrictMode.a(args as String?, t as Violation?)
      7 -> {
        val callback = args as Runnable
        val handler = t as N_2
        try {
          // The finally block calls handler.a() even when the callback throws, and the callback's
          // exception still propagates afterwards.
          callback.run()
        } finally {
          handler.a()
        }
      }
      8 -> TrustedWebActivityServiceConnectionPool.a(t as TrustedWebActivityServiceConnectionPool?, args as Uri?)
      9 -> y_2.a(t as AndroidComposeViewAccessibilityDelegateCompat?, args as LongSparseArray<*>?)
      10 -> ViewTransition.a(t as ViewTransition?, args as Array<View?>?)
      11 -> {
        val holder = t as A_2
        @Suppress("UNCHECKED_CAST")
        val locations = args as List<Location>
        // When holder.a is null, the location list is dropped and no listener is called.
        val listenerHolder = holder.a
        if (listenerHolder != null) {
          listenerHolder.b.onLocationChanged(locations)
        }
      }
      12 -> {
        val holder = t as A_2
        val location = args as Location
        // Same null check as tag 11, but it delivers a single Location instead of a list.
        val listenerHolder = holder.a
        if (listenerHolder != null) {
          listenerHolder.b.onLocationChanged(location)
        }
      }
      13 -> {
        val view = t as SplashScreenViewProvider
        val onExit = args as SplashScreen.OnExitAnimationListener
        // The splash view is raised above its siblings before the exit listener is called, so it
        // stays visible while the listener runs its exit animation.
        view.view.bringToFront()
        onExit.onSplashScreenExit(view)
      }
      14 -> DefaultSpecialEffectsController.h(t as androidx.fragment.app.g_2?, args as SpecialEffectsController.Operation?)
      15 -> DispatchQueue.a(t as DispatchQueue?, args as Runnable?)
      16 -> SimpleBasePlayer.L(t as SimpleBasePlayer?, args as ListenableFuture<*>?)
      17 -> {
        val listener = t as u_2
        val update = args as PlaybackInfoUpdate
        val player = listener.a
        // Subtracts this update's acknowledgements from the pending count in player.G. The
        // playback info is applied only once the count reaches zero. For example, with G at 3 and
        // operationAcks at 2, G becomes 1 and this update only records its discontinuity and
        // play-when-ready reasons.
        player.G -= update.operationAcks
        val pendingAcks = player.G
        var reportDiscontinuity = true
        if (update.positionDiscontinuity) {
          player.H = update.discontinuityReason
          player.I = true
        }
        if (update.hasPlayWhenReadyChangeReason) {
          player.J = update.playWhenReadyChangeReason
        }
        if (pendingAcks == 0) {
          val timeline = update.playbackInfo.a
          // When the previous timeline had content and the new one is empty, v0 is reset to -1 and
          // w0 to 0.
          if (!player.u0.a.isEmpty() && timeline.isEmpty()) {
            player.v0 = -1
            player.w0 = 0L
          }
          if (!timeline.isEmpty()) {
            val timelines = Arrays.asList(*(timeline as e0_2).e)
            // The timeline's array e must have the same length as player.n. Each entry of n then
            // receives the timeline at its own index.
            Assertions.checkState(timelines.size == player.n.size)
            for (i in timelines.indices) {
              (player.n[i] as androidx.media3.exoplayer.A_2).b = timelines[i]
            }
          }
          val discontinuityPositionUs: Long
          if (player.I) {
            // If the period id and the position both match the current playback info, the
            // discontinuity is not reported.
            if (update.playbackInfo.b == player.u0.b && update.playbackInfo.d == player.u0.r) {
              reportDiscontinuity = false
            }
            if (reportDiscontinuity) {
              if (!timeline.isEmpty() && !update.playbackInfo.b.isAd()) {
                val playbackInfo = update.playbackInfo
                val periodId = playbackInfo.b
                val positionUs = playbackInfo.d
                val periodUid = periodId.periodUid
                val period: Timeline.Period = player.m
                timeline.getPeriodByUid(periodUid, period)
                // Converts the position in the period into a position in the window. For example,
                // a period that starts 2,000,000 µs into its window with a position of 500,000
                // gives 2,500,000.
                discontinuityPositionUs = period.getPositionInWindowUs() + positionUs
              } else {
                // For an empty timeline or an ad period, the raw position d is used without
                // adjusting it.
                discontinuityPositionUs = update.playbackInfo.d
              }
            } else {
              discontinuityPositionUs = -9223372036854775807L
            }
          } else {
            discontinuityPositionUs = -9223372036854775807L
            reportDiscontinuity = false
          }
          // Only the discontinuity flag is cleared. H and J keep their values until a later update
          // overwrites them.
          player.I = false
          player.x(update.playbackInfo, 1, player.J, reportDiscontinuity, player.H, discontinuityPositionUs, -1, false)
        }
      }
      18 -> {
        val message = args as PlayerMessage?
        try {
          // Delivers the message on the current thread. An ExoPlaybackException is logged and
          // rethrown wrapped in a RuntimeException, while unchecked exceptions pass through
          // unchanged.
          J_2.b(message)
        } catch (e: ExoPlaybackException) {
          Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
          throw RuntimeException(e)
        }
      }
      19 -> AudioRendererEventListener.EventDispatcher.j(t as AudioRendererEventListener.EventDispatcher?, args as String?)
      20 -> DefaultAudioSink.a(t as AudioTrack?, args as ConditionVariable?)
      21 -> {
        val reference = t as h_2
        val manager = reference.d
        // A session is acquired only while prepareCallsCount is nonzero and reference.c is false.
        // The result goes into reference.b and the reference is recorded as pre-acquired.
        // checkNotNull throws if playbackLooper is null.
        if (manager.prepareCallsCount != 0 && !reference.c) {
          reference.b = manager.acquireSession(Assertions.checkNotNull(manager.playbackLooper), reference.a, args as Format?, false)
          manager.preacquiredSessionReferences.add(reference)
        }
      }
      22 -> OfflineLicenseHelper.b(t as OfflineLicenseHelper?, args as SettableFuture<*>?)
      23 -> DownloadHelper.c(t as DownloadHelper?, args as IOException?)
      24 -> DownloadHelper.e(t as DownloadHelper?, args as DownloadHelper.Callback?)
      25 -> {
        // Reads the current download list from the manager held in r_2.b and hands it to the
        // service as a single batch.
        val currentDownloads: List<Download> = (t as r_2).b.getCurrentDownloads()
        (args as DownloadService).notifyDownloads(currentDownloads)
      }
      26 -> MediaSourceEventListener.EventDispatcher.g(t as MediaSourceEventListener.EventDispatcher?, args as MediaSourceEventListener?)
      27 -> {
        val holder = t as L_2
        val icyHeaders = holder.s
        val seekMap = args as SeekMap?
        holder.z = if (icyHeaders == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
        holder.A = seekMap!!.getDurationUs()
        val isLive = holder.G
        // The source counts as dynamic only when G is false and the duration equals the same
        // sentinel used above. C is then 7, otherwise 1.
        val isDynamic = !isLive && seekMap.getDurationUs() == -9223372036854775807L
        holder.B = isDynamic
        holder.C = if (isDynamic) 7 else 1
        val durationUs = holder.A
        val seekable = seekMap.isSeekable()
        val dynamic = holder.B
        holder.g.onSourceInfoRefreshed(durationUs, seekable, dynamic)
        // e() is called only while w is false.
        if (!holder.w) {
          holder.e()
        }
      }
      28 -> {
        val adsMediaSource = (t as androidx.media3.exoplayer.source.ads.c_2).b
        val loader = adsMediaSource.adsLoader
        val periodId: MediaPeriodId = args as MediaSource.MediaPeriodId
        // The ad group index and the ad's index within the group come directly from the period id.
        loader.handlePrepareComplete(adsMediaSource, periodId.adGroupIndex, periodId.adIndexInAdGroup)
      }
      else -> {
        // The final branch handles every tag not listed above. It skips the callback while
        // listener.b is true.
        val listener = t as d_2
        val adPlaybackState = args as AdPlaybackState?
        if (!listener.b) {
          listener.c.onAdPlaybackState(adPlaybackState)
        }
      }
    }
  }
}
