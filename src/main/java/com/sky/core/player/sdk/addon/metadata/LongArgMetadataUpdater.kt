/*
 * Binds a Long to one of seven adapter callbacks picked by selector, returning that callback's
 * result.
 */
package com.sky.core.player.sdk.addon.metadata

internal class LongArgMetadataUpdater(
    private val value: Long,
    private val selector: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {
    /**
     * Selectors 0 to 5 each map to one callback; 6, negatives and anything above 6 all fall to
     * playbackCurrentTimeChangedWithoutSSAI.
     */
    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? = when (selector) {
        0 -> adapter.durationChanged(metadata, value)
        1 -> adapter.nativePlayerDidSeek(metadata, value)
        2 -> adapter.nativePlayerWillSeek(metadata, value)
        3 -> adapter.onEndOfEventMarkerReceived(metadata, value)
        4 -> adapter.onLiveEdgeDeltaUpdated(metadata, value)
        5 -> adapter.playbackCurrentTimeChanged(metadata, value)
        else -> adapter.playbackCurrentTimeChangedWithoutSSAI(metadata, value)
    }
}
