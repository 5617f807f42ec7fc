package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.data.track.CommonTrackMetadata

/**
 * Contains all metadata dispatchers that have [CommonTrackMetadata] data
 * and pass through it to the adapter.
 */
class TrackMetadataDispatcher(
    val trackMetadata: CommonTrackMetadata?,
    val variant: Int,
) : (AddonMetadataAdapter, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter, metadata: Any): Any? {
        // Variant 0 selects the audio track call and every other value the text track call. A null
        // trackMetadata is passed on unchanged.
        return when (variant) {
            nativePlayerDidSetAudioTrack -> adapter.nativePlayerDidSetAudioTrack(
                metadata,
                trackMetadata,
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
