package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.playout.ExternalDisplayType

/**
 * Contains all metadata dispatchers that take an [ExternalDisplayType] as a parameter
 * and pass through it to the adapter.
 */
class ExternalPlaybackMetadataDispatcher(
    val displayType: ExternalDisplayType,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // Variant 0 ends external playback and any other value starts it. The same display type is
        // passed either way.
        return when (variant) {
            onExternalPlaybackEnded -> adapter.onExternalPlaybackEnded(
                metadata,
                displayType,
            )
            else -> adapter.onExternalPlaybackStarted(
                metadata,
                displayType,
            )
        }
    }

    companion object {
        val onExternalPlaybackEnded = 0
    }
}
