/*
 * Audio panel on top of TrackInfoView. It adds a channel-count line in slot 4 and declares a slot
 * 5, for six entries in all. The channel line resets to "-" on initialize and is rewritten when an
 * audio selection arrives, before the parent handles the rest.
 */
package com.sky.core.player.sdk.debug.view

import android.content.Context
import android.util.AttributeSet

class AudioInfoView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TrackInfoView(context, attrs, defStyleAttr, defStyleRes) {

    override fun initialize() {
        // The parent runs first; the channel line and the redraw follow.
        super.initialize()
        updateChannels("-")
        redraw()
    }

    override fun title() = "AUDIO"

    override fun maxEntries() = LAST_ENTRY

    override fun onTrackSelectionChanged(
        type: Int,
        id: String?,
        codec: String?,
        secure: Boolean,
        properties: Map<String, Any>) {

        // 1 is the audio track type
        if (type == 1) {
            // A missing "audio_channels" key shows "-". Any other value is shown through
            // toString().
            updateChannels(properties["audio_channels"]?.toString() ?: "-")
        }
        // The parent call runs for every track type, including non-audio types.
        super.onTrackSelectionChanged(type, id, codec, secure, properties)
    }

    override fun getTrackType() = 1

    private fun updateChannels(channels: String) {
        entries[CHANNELS_ENTRY] = "Channels: $channels"
    }

    private companion object {
        @Deprecated("JetPack Compose migration")
        const val CHANNELS_ENTRY = 4
        /**
         * Nothing here writes slot 5; it only raises LAST_ENTRY to 6, which maxEntries reports.
         */
        @Deprecated("JetPack Compose migration")
        const val VOLUME_ENTRY = 5
        @Deprecated("JetPack Compose migration")
        const val LAST_ENTRY = VOLUME_ENTRY + 1
    }
}
