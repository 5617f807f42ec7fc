/*
 * Binds a Float to one adapter callback chosen by selector: 0 calls frameRateChanged, and every
 * other selector calls nativePlayerVolumeDidChange.
 */
package com.sky.core.player.sdk.addon.metadata

internal class FloatArgMetadataUpdater(
    private val value: Float,
    private val selector: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {
    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? = when (selector) {
        0 -> adapter.frameRateChanged(metadata, value)
        else -> adapter.nativePlayerVolumeDidChange(metadata, value)
    }
}
