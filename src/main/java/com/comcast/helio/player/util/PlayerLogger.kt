/*
 * Turns media3 player, analytics, DRM and metadata callbacks into readable debug log lines. Each
 * callback builds a message, often stamped with the seconds elapsed since this object was created,
 * and sends it through the tag's d/i/e extensions to writeLog. writeLog forwards a line to the
 * CvsdkLog delegate only while CvsdkLog.enabled is true. The callbacks that walk timelines, tracks
 * or metadata entries check that flag first, so they skip the loop entirely when logging is off.
 * The only state held across calls is the start time, two reusable timeline scratch objects and
 * the track selector, which is read only when tracks change.
 */
package com.comcast.helio.player.util

import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import java.text.NumberFormat
import java.util.Locale

/**
 * The class serves as one listener for four interfaces. Callbacks it does not override keep the
 * interfaces' default behaviour. The track selector is needed only to map groups to renderers in
 * onTracksChanged.
 */
@UnstableApi
public class PlayerLogger(private val trackSelector: MappingTrackSelector) : AnalyticsListener, Player.Listener,
  DrmSessionEventListener, MetadataOutput {
  /**
   * The tag string is the receiver of the private d/i/e extensions, so every line this class
   * writes carries that same tag.
   */
  private val log = getLogger().tag

  /**
   * Every session time is measured from this instant. It uses elapsedRealtime, which counts from
   * boot and does not jump when the wall clock is changed.
   */
  private val startTimeMs: Long = SystemClock.elapsedRealtime()
  /**
   * These are scratch objects that onTimelineChanged fills through getWindow/getPeriod instead of
   * allocating one per item. Their contents are only meaningful right after a fill.
   */
  private val window: Timeline.Window = Timeline.Window()
  private val period: Timeline.Period = Timeline.Period()

  // Priorities follow android.util.Log: 3 = debug, 4 = info, 6 = error.
  private fun String.d(message: String) = writeLog(3, this, null, message)

  private fun String.i(message: String) = writeLog(4, this, null, message)

  private fun String.e(message: String) = writeLog(6, this, null, message)

  /**
   * This overload passes the throwable through so the delegate can log it with the message. It is
   * used for DRM manager errors and player failures.
   */
  private fun String.e(throwable: Throwable, message: String) = writeLog(6, this, throwable, message)

  /**
   * Callers build the message string before this check runs, so the concatenation cost is paid
   * even when logging is disabled.
   */
  private fun writeLog(priority: Int, tag: String, throwable: Throwable?, message: String) {
    if (CvsdkLog.enabled) {
      CvsdkLog.delegate.println(priority, tag, throwable, message)
    }
  }

  /**
   * The MetadataOutput variant logs the whole Metadata through its string form on a single line.
   */
  override fun onMetadata(metadata: Metadata) {
    log.d("onMetadata [$metadata]")
  }

  /**
   * Each metadata entry goes on its own info line, bracketed by debug lines. The early return
   * skips the loop when logging is off.
   */
  override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
    if (!CvsdkLog.enabled) {
      return
    }
    log.d("metadata [")
    for (i in 0 until metadata.length()) {
      log.i("ID3 TimedMetadata ${metadata[i]}")
    }
    log.d("]")
  }

  /**
   * A group with fewer than two tracks cannot switch between tracks, so it reports "N/A" whatever
   * the support value is. For example, size 1 with ADAPTIVE_SEAMLESS still gives "N/A".
   */
  private fun getAdaptiveSupportString(trackGroupSize: Int, adaptiveSupport: Int): String {
    if (trackGroupSize < 2) {
      return "N/A"
    }

    return when (adaptiveSupport) {
      RendererCapabilities.ADAPTIVE_SEAMLESS -> "YES"
      RendererCapabilities.ADAPTIVE_NOT_SEAMLESS -> "YES_NOT_SEAMLESS"
      RendererCapabilities.ADAPTIVE_NOT_SUPPORTED -> "NO"
      else -> "?"
    }
  }

  /**
   * Optional fields equal to NO_VALUE are left out. For example, a video format with width 1280,
   * height 720 and no known bitrate yields "id=…, mimeType=…, res=1280x720". Resolution appears
   * only when both dimensions are known.
   */
  private fun getFormatString(format: Format?): String {
    if (format == null) {
      return "null"
    }
    val builder = StringBuilder()
    builder
      .append("id=").append(format.id)
      .append(", mimeType=").append(format.sampleMimeType)
    if (format.bitrate != Format.NO_VALUE) {
      builder.append(", bitrate=").append(format.bitrate)
    }
    if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
      builder.append(", res=").append(format.width).append("x").append(format.height)
    }
    // frameRate is a Float, so the sentinel is converted before comparing.
    if (format.frameRate != Format.NO_VALUE.toFloat()) {
      builder.append(", fps=").append(format.frameRate)
    }
    if (format.channelCount != Format.NO_VALUE) {
      builder.append(", channels=").append(format.channelCount)
    }
    if (format.sampleRate != Format.NO_VALUE) {
      builder.append(", sample_rate=").append(format.sampleRate)
    }
    if (format.language != null) {
      builder.append(", language=").append(format.language)
    }
    return builder.toString()
  }

  /**
   * Any support code not listed here, including future ones, is shown as "?".
   */
  private fun getFormatSupportString(formatSupport: Int): String {
    return when (formatSupport) {
      C.FORMAT_HANDLED -> "YES"
      C.FORMAT_EXCEEDS_CAPABILITIES -> "NO_EXCEEDS_CAPABILITIES"
      C.FORMAT_UNSUPPORTED_SUBTYPE -> "NO_UNSUPPORTED_TYPE"
      C.FORMAT_UNSUPPORTED_TYPE -> "NO"
      else -> "?"
    }
  }

  /**
   * Short codes keep the playWhenReady line compact. For example, a user request shows as "UR" and
   * any unlisted reason as "?".
   */
  private fun getPlayWhenReadyChangeReason(reason: Int): String {
    return when (reason) {
      Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> "UR"
      Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> "AFL"
      Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> "ABN"
      Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> "R"
      Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> "EOMI"
      else -> "?"
    }
  }

  /**
   * The result is the time since construction in seconds, formatted by getTimeString. For example,
   * 2500 ms after creation gives "2.50".
   */
  private fun getSessionTimeString(): String {
    val elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs
    return getTimeString(elapsedTimeMs)
  }

  private fun getStateString(state: Int): String {
    return when (state) {
      Player.STATE_BUFFERING -> "B"
      Player.STATE_ENDED -> "E"
      Player.STATE_IDLE -> "I"
      Player.STATE_READY -> "R"
      else -> "?"
    }
  }

  /**
   * TIME_UNSET becomes "?". Any other value is divided by 1000 and printed with exactly two
   * decimals, so 1234 ms becomes "1.23" and 90000 ms becomes "90.00".
   */
  private fun getTimeString(timeMs: Long): String {
    return if (timeMs == C.TIME_UNSET) "?" else TIME_FORMAT.format((timeMs / 1000f).toDouble())
  }

  private fun getTrackStatusString(enabled: Boolean): String {
    return if (enabled) "[X]" else "[ ]"
  }

  /**
   * Selection is looked up in the Tracks snapshot by matching the group id. If no group matches,
   * the track counts as unselected. If several groups share an id, only the first is consulted.
   */
  private fun trackSelected(tracksInfo: Tracks, group: TrackGroup, trackIndex: Int): Boolean {
    return tracksInfo.groups.firstOrNull { it.mediaTrackGroup.id == group.id }?.isTrackSelected(trackIndex) ?: false
  }

  override fun onAudioDecoderInitialized(
    eventTime: AnalyticsListener.EventTime,
    decoderName: String,
    initializedTimestampMs: Long,
    initializationDurationMs: Long
  ) {
    log.d("audio: DecoderInitialized [" + getSessionTimeString() + ", " + decoderName + "]")
  }

  override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
    log.d("audio: Disabled [" + getSessionTimeString() + "]")
  }

  override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
    log.d("audio: Enabled [" + getSessionTimeString() + "]")
  }

  override fun onAudioInputFormatChanged(
    eventTime: AnalyticsListener.EventTime,
    format: Format,
    decoderReuseEvaluation: DecoderReuseEvaluation?
  ) {
    log.d(
      "audio: FormatChanged  [" + getSessionTimeString() + ", "
        + getFormatString(format)
        + "]"
    )
  }

  override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
    log.d("audioSessionId [$audioSessionId]")
  }

  override fun onAudioUnderrun(
    eventTime: AnalyticsListener.EventTime,
    bufferSize: Int,
    bufferSizeMs: Long,
    elapsedSinceLastFeedMs: Long
  ) {
    // An audio sink underrun is reported at error priority. Its buffer size and timing arguments
    // are not logged.
    log.e("internalError [" + getSessionTimeString() + ", audioSinkUnderrun]")
  }

  /**
   * When mediaPeriodId is null, the safe call makes the period print as "null".
   */
  override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
    log.d("drmKeysLoaded [" + getSessionTimeString() + ", window: " + windowIndex + ", period: " + mediaPeriodId?.periodUid + "]")
  }

  override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
    log.d("drmKeysRemoved [" + getSessionTimeString() + ", window: " + windowIndex + ", period: " + mediaPeriodId?.periodUid + "]")
  }

  override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
    log.d("drmKeysRestored [" + getSessionTimeString() + ", window: " + windowIndex + ", period: " + mediaPeriodId?.periodUid + "]")
  }

  override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
    log.d("drmSessionAcquired [" + getSessionTimeString() + ", state: " + state + "]")
  }

  override fun onDrmSessionManagerError(
    windowIndex: Int,
    mediaPeriodId: MediaSource.MediaPeriodId?,
    error: Exception
  ) {
    // The exception goes to the delegate along with the message, so its stack trace can be logged
    // with the window and period.
    log.e(
      error,
      "internalError [" + getSessionTimeString() + ", drmSessionManagerError, window: " + windowIndex + ", period: " + mediaPeriodId?.periodUid + "]"
    )
  }

  override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
    log.d("drmSessionReleased [" + getSessionTimeString() + ", window: " + windowIndex + ", period: " + mediaPeriodId?.periodUid + "]")
  }

  override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
    log.d("droppedFrames [" + getSessionTimeString() + ", " + droppedFrames + "]")
  }

  override fun onIsLoadingChanged(isLoading: Boolean) {
    log.d("loading [" + isLoading + "]")
  }

  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    log.d("playWhenReady [" + getSessionTimeString() + ", " + playWhenReady + ", " + getPlayWhenReadyChangeReason(reason) + "]")
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    log.d("state [" + getSessionTimeString() + ", " + getStateString(playbackState) + "]")
  }

  override fun onPlayerError(error: PlaybackException) {
    log.e(error, "playerFailed [" + getSessionTimeString() + "]")
  }

  /**
   * Only the new position is printed. Seeks additionally emit a "seekProcessed" line after the
   * discontinuity line.
   */
  override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    log.d("positionDiscontinuity, reason: $reason, position: ${newPosition.positionMs}")
    if (reason == Player.DISCONTINUITY_REASON_SEEK) {
      log.d("seekProcessed")
    }
  }

  override fun onRepeatModeChanged(repeatMode: Int) {
    log.d("repeat mode changed, mode: $repeatMode")
  }

  override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    log.d("shuffleModeEnabledChanged, enabled: $shuffleModeEnabled")
  }

  /**
   * At most MAX_TIMELINE_ITEM_LINES periods and windows are printed. For example, 5 periods print
   * entries 0 to 2 followed by "...". Window lines show duration, seekable and dynamic flags.
   */
  override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    if (!CvsdkLog.enabled) {
      return
    }
    val periodCount = timeline.periodCount
    val windowCount = timeline.windowCount

    log.d("sourceInfo [periodCount=" + periodCount + ", windowCount=" + windowCount)
    for (i in 0 until periodCount.coerceAtMost(MAX_TIMELINE_ITEM_LINES)) {
      // The shared period object is overwritten on each pass, so its fields are read immediately
      // afterwards.
      timeline.getPeriod(i, period)
      log.d("  period [" + getTimeString(period.durationMs) + "]")
    }
    if (periodCount > MAX_TIMELINE_ITEM_LINES) {
      log.d("  ...")
    }
    for (i in 0 until windowCount.coerceAtMost(MAX_TIMELINE_ITEM_LINES)) {
      timeline.getWindow(i, window)
      log.d(
        "  window [" + getTimeString(window.durationMs) + ", " + window.isSeekable +
          ", " + window.isDynamic + "]"
      )
    }
    if (windowCount > MAX_TIMELINE_ITEM_LINES) {
      log.d("  ...")
    }
    log.d("]")
  }

  override fun onTracksChanged(tracksInfo: Tracks) {
    if (!CvsdkLog.enabled) {
      return
    }
    // The mapped track info can be null, for example before any selection has been made. In that
    // case a single empty "Tracks []" line is logged.
    val mappedTrackInfo = trackSelector.currentMappedTrackInfo
    if (mappedTrackInfo == null) {
      log.d("Tracks []")
      return
    }
    log.d("Tracks [")
    // Log tracks associated to renderers.
    for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
      val rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
      if (rendererTrackGroups.length > 0) {
        log.d("  Renderer:$rendererIndex [")
        for (groupIndex in 0 until rendererTrackGroups.length) {
          val trackGroup = rendererTrackGroups[groupIndex]
          // Passing false excludes tracks that exceed the renderer's capabilities from the
          // adaptive support check.
          val adaptiveSupport = getAdaptiveSupportString(
            trackGroup.length,
            mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false)
          )
          log.d("    Group:$groupIndex, adaptive_supported=$adaptiveSupport [")
          for (trackIndex in 0 until trackGroup.length) {
            // Whether a track is selected comes from the Tracks snapshot passed in. Whether its
            // format is supported comes from the selector's mapped info.
            val status = getTrackStatusString(trackSelected(tracksInfo, trackGroup, trackIndex))
            val formatSupport = getFormatSupportString(
              mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
            )
            log.d(
              "      " + status + " Track: " + trackIndex + ", " + getFormatString(trackGroup.getFormat(trackIndex)) +
                ", supported=" + formatSupport
            )
          }
          log.d("    ]")
        }
        log.d("  ]")
      }
    }
    // Log tracks not associated with a renderer.
    val unassociatedTrackGroups = mappedTrackInfo.unmappedTrackGroups
    if (unassociatedTrackGroups.length > 0) {
      log.d("  Renderer:None [")
      for (groupIndex in 0 until unassociatedTrackGroups.length) {
        log.d("    Group:$groupIndex [")
        val trackGroup = unassociatedTrackGroups[groupIndex]
        for (trackIndex in 0 until trackGroup.length) {
          val status = getTrackStatusString(false)
          val formatSupport = getFormatSupportString(C.FORMAT_UNSUPPORTED_TYPE)
          log.d(
            "      " + status + " Track: " + trackIndex + ", " + getFormatString(trackGroup.getFormat(trackIndex)) +
              ", supported=" + formatSupport
          )
        }
        log.d("    ]")
      }
      log.d("  ]")
    }
    log.d("]")
  }

  override fun onVideoDecoderInitialized(
    eventTime: AnalyticsListener.EventTime,
    decoderName: String,
    initializedTimestampMs: Long,
    initializationDurationMs: Long
  ) {
    // Video callbacks mirror the audio ones, using a "video:" prefix so the two streams can be
    // told apart.
    log.d("video: DecoderInitialized [" + getSessionTimeString() + ", " + decoderName + "]")
  }

  override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
    log.d("video: Disabled [" + getSessionTimeString() + "]")
  }

  override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
    log.d("video: Enabled [" + getSessionTimeString() + "]")
  }

  override fun onVideoInputFormatChanged(
    eventTime: AnalyticsListener.EventTime,
    format: Format,
    decoderReuseEvaluation: DecoderReuseEvaluation?
  ) {
    log.d(
      "video: FormatChanged  [" + getSessionTimeString() + ", "
        + getFormatString(format)
        + "]"
    )
  }

  companion object {
    private const val MAX_TIMELINE_ITEM_LINES = 3
    /**
     * Locale.US fixes '.' as the decimal separator. Grouping is off, so 1234.5 seconds prints as
     * "1234.50" rather than "1,234.50".
     */
    private val TIME_FORMAT: NumberFormat = NumberFormat.getInstance(Locale.US).apply {
      minimumFractionDigits = 2
      maximumFractionDigits = 2
      isGroupingUsed = false
    }
  }
}
