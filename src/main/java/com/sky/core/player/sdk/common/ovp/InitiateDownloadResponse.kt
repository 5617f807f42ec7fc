package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.common.ovp.OVP.Asset
import com.sky.core.player.sdk.common.ovp.OVP.Protection

/**
 * Every field is a var. The stream URL below is recomputed on each read, so it tracks any
 * reassigned asset.
 */
data class InitiateDownloadResponse(
    var asset: Asset,
    var contentId: String,
    var protection: Protection,
    var rating: String?,
    var transactionId: String,
) {
    // Endpoints without a priority rank last; on ties the first endpoint wins.
    internal val streamUrlWithHighestCdnPriority: String
        get() = asset.endpoints
            .minByOrNull { it.priority ?: Int.MAX_VALUE }
            ?.url.orEmpty()
}
