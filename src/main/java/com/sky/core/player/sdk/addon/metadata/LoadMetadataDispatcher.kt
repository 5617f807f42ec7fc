package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.playout.CommonNativeLoadData
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData

/**
 * Contains all metadata dispatchers that have [CommonNativeLoadData] and [CommonPlayoutResponseData]
 * and pass through the data to the adapter.
 */
class LoadMetadataDispatcher(
    val loadData: CommonNativeLoadData,
    val playoutResponse: CommonPlayoutResponseData,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    /**
     * loadData and playoutResponse are passed on as is to the adapter method the variant selects.
     */
    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // Only variant 0 reports a finished load; any other value reports an upcoming one.
        return when (variant) {
            nativePlayerDidLoad -> adapter.nativePlayerDidLoad(
                metadata,
                loadData,
                playoutResponse,
            )
            else -> adapter.nativePlayerWillLoad(
                metadata,
                loadData,
                playoutResponse,
            )
        }
    }

    companion object {
        val nativePlayerDidLoad = 0
    }
}
