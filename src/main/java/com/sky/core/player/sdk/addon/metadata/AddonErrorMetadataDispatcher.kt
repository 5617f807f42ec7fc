package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.error.AddonError

/**
 * Contains all metadata dispatchers that take a [AddonError] as a parameter
 * and pass through it to the adapter.
 */
class AddonErrorMetadataDispatcher(
    val error: AddonError,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // Variant 0 raises the error. Any other value reports it resolved, so an unknown variant
        // is treated as a resolution.
        return when (variant) {
            onAddonError -> adapter.onAddonError(
                metadata,
                error,
            )
            else -> adapter.onAddonErrorResolved(
                metadata,
                error,
            )
        }
    }

    companion object {
        val onAddonError = 0
    }
}
