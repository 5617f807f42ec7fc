/*
 * Video-track panel that adds resolution, frame rate, dropped frames, duration and live edge delta
 * after the four track slots. Its slot indexes continue from MAX_ENTRIES, and LAST_ENTRY is one
 * past the final index, so it serves as the slot count. Player callbacks format their values into
 * strings, write the matching slot and mostly redraw at once.
 */
package com.sky.core.player.sdk.debug.view

import android.content.Context
import android.util.AttributeSet
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VideoInfoView : TrackInfoView {

  private companion object {
    /**
     * Indexes run from 4 to 8, so LAST_ENTRY gives 9 slots in all.
     */
    const val RESOLUTION_ENTRY = MAX_ENTRIES
    const val FRAME_RATE_ENTRY = MAX_ENTRIES + 1
    const val FRAMES_DROPPED_ENTRY = MAX_ENTRIES + 2
    const val DURATION_ENTRY = MAX_ENTRIES + 3
    const val LIVE_EDGE_DELTA = MAX_ENTRIES + 4

    const val LAST_ENTRY = LIVE_EDGE_DELTA + 1
  }

  constructor (context: Context?) : this(context, null)

  constructor (context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor (
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int
  ) : this(context, attrs, defStyle, 0)

  constructor (
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes)

  override fun maxEntries() = LAST_ENTRY

  override fun getTrackType() = 0

  override fun title() = "VIDEO"

  override fun initialize() {
    super.initialize()
    updateResolution(NO_VALUE)
    updateFrameRate(NO_VALUE)
    // Dropped frames start at "0" rather than the "-" placeholder.
    updateFramesDropped("0")
    updateDuration(NO_VALUE)
    updateLiveEdgeDelta(NO_VALUE)
    redraw()
  }

  internal fun updateResolution(resolution: String?) {
    entries[RESOLUTION_ENTRY] = "Resolution: $resolution"
  }

  internal fun updateFrameRate(frameRate: String?) {
    entries[FRAME_RATE_ENTRY] = "Frame Rate: $frameRate"
  }

  internal fun updateFramesDropped(frames: String?) {
    entries[FRAMES_DROPPED_ENTRY] = "Frames Dropped: $frames"
  }

  internal fun updateDuration(duration: String?) {
    entries[DURATION_ENTRY] = "Duration: $duration"
  }

  private fun updateLiveEdgeDelta(delta: String?) {
    // The "ms" suffix is added to the placeholder as well, giving "Live edge delta: -ms".
    entries[LIVE_EDGE_DELTA] = "Live edge delta: $delta" + "ms"
  }

  override fun onVideoFramesDroppedChanged(frames: Int) {
    updateAndRedraw {
      updateFramesDropped(frames.toString())
    }
  }

  override fun onVideoDurationChanged(duration: Long) {
    updateAndRedraw {
      // toComponents splits the milliseconds, and hours are shown only at one hour or more; for
      // example, 3725000 ms gives 01:02:05, while 125000 ms gives 02:05.
      duration.toDuration(DurationUnit.MILLISECONDS).toComponents { hours: Long, minutes: Int, seconds: Int, _: Int ->
        if (duration.toDuration(DurationUnit.MILLISECONDS) >= 1.toDuration(DurationUnit.HOURS)) {
          updateDuration(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds))
        } else {
          updateDuration(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds))
        }

      }
    }
  }

  override fun onVideoSizeChanged(width: Int, height: Int, aspectRatio: Float) {
    updateAndRedraw {
      // For example, 1920, 1080 and 1.7777 give "1920x1080 (1.8)", with the decimal mark of the
      // default locale.
      updateResolution("${width}x$height (${"%.1f".format(aspectRatio)})")
    }
  }

  /**
   * This and onVideoFrameRateChanged write the same slot, so the later call wins, with two and
   * three decimals respectively.
   */
  override fun onVideoFramesPerSecondChanged(fps: Float) {
    updateAndRedraw {
      updateFrameRate("%.2f".format(fps))
    }
  }

  override fun onVideoFrameRateChanged(rate: Float) {
    updateAndRedraw {
      updateFrameRate("%.3f".format(rate))
    }
  }

  override fun onLiveEdgeDeltaChanged(deltaMs: Long) {
    // Writes the slot without redrawing, so the new delta shows only when a later update calls
    // redraw().
    updateLiveEdgeDelta(deltaMs.toString())
  }
}
