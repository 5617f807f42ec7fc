/*
 * Shows the id, codec, secure flag and bitrate of one track type in slots 0 to 3 of an InfoView.
 * Subclasses give the track type and a total slot count, which must be at least MAX_ENTRIES so
 * those slots exist. Track events whose type differs from getTrackType() are ignored; matching
 * events rewrite the slots and redraw.
 */
package com.sky.core.player.sdk.debug.view

import android.content.Context
import android.util.AttributeSet

abstract class TrackInfoView : InfoView {

  companion object {
    const val ID_ENTRY = 0
    const val CODEC_ENTRY = 1
    const val SECURE_ENTRY = 2
    const val BITRATE_ENTRY = 3

    const val MAX_ENTRIES = 4

    const val YES = "YES"
    const val NO = "NO"
    const val NO_VALUE = "-"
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
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    isSaveEnabled = true
  }

  override fun entries() = maxEntries()

  abstract fun maxEntries(): Int
  abstract fun getTrackType(): Int

  /**
   * Fills slots with placeholders without redrawing; InfoView.onFinishInflate calls redraw() after
   * this.
   */
  override fun initialize() {
    updateId(NO_VALUE)
    updateCodec(NO_VALUE)
    updateSecure(NO_VALUE)
    updateBitrate(NO_VALUE)
  }

  fun updateBitrate(bitrate: String) {
    entries[BITRATE_ENTRY] = "Bitrate: $bitrate"
  }

  private fun updateCodec(codec: String) {
    entries[CODEC_ENTRY] = "Codec: $codec"
  }

  private fun updateId(id: String) {
    entries[ID_ENTRY] = "Id: $id"
  }

  private fun updateSecure(value: String) {
    entries[SECURE_ENTRY] = "Secure: $value"
  }

  override fun onTrackSelectionChanged(
    type: Int,
    id: String?,
    codec: String?,
    secure: Boolean,
    properties: Map<String, Any>
  ) {
    if (type == getTrackType()) {
      // A null id or codec shows "-"; for example, secure true with codec null gives "Codec: -"
      // and "Secure: YES".
      updateId(id ?: NO_VALUE)
      updateCodec(codec ?: NO_VALUE)
      updateSecure(if (secure) YES else NO)
      redraw()
    }
  }

  override fun onTrackBitrateChanged(bitrate: Int, type: Int) {
    if (type == getTrackType()) {
      updateAndRedraw {
        updateBitrate(bitrate.toString())
      }
    }
  }

  /**
   * Runs the slot update, then redraws so the new text is laid out and shown.
   */
  fun updateAndRedraw(fn: () -> Unit) {
    fn.invoke()
    redraw()
  }
}
