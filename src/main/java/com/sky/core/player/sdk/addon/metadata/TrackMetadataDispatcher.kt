package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.data.track.CommonTrackMetadata

/**
 * Contains all metadata dispatchers that have [CommonTrackMetadata] data
 * and pass through it to the adapter.
 */
class TrackMetadataDispatcher(
    val trackMetadata: CommonTrackMetadata?,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // Variant 0 selects the audio track call and every other value the text track call. A null
        // trackMetadata is passed on unchanged to the text track call and leaves the metadata
        // unchanged for the audio track call.
        return when (variant) {
            nativePlayerDidSetAudioTrack -> adapter.nativePlayerDidSetAudioTrack(
                metadata,
                trackMetadata ?: return metadata,
            )
            else -> adapter.nativePlayerDidSetTextTrack(
                metadata,
                trackMetadata,
            )
        }
    }

    companion object {
        val nativePlayerDidSetAudioTrack = 0
    }
}
