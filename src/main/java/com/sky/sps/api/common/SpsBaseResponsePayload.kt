/*
 * Base Gson mapping of a playout answer, generic over the format and endpoint types so that
 * subclasses pick the concrete payloads. The getters below flatten the nested asset, so callers
 * never walk its nullable parts themselves.
 */
package com.sky.sps.api.common

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.common.payload.SpsAssetPayload
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload

// A playout answer: the asset (format and endpoints), read through the asset* shortcuts.
open class SpsBaseResponsePayload<F : SpsBaseFormatPayload, E : SpsBaseEndpointPayload> {
    @SerializedName("asset")
    var assetPayload: SpsAssetPayload<F, E> = SpsAssetPayload()

    /**
     * Gives an empty list when the asset has no endpoints, so callers can iterate without a null
     * check.
     */
    val endpointsArray: List<E>
        get() = assetPayload.endPoints ?: emptyList()

    /**
     * Each shortcut is null when the asset has no format, as well as when that format lacks the
     * field.
     */
    val assetTransport get() = assetPayload.format?.transport
    val assetProtectionType get() = assetPayload.format?.protection
    val assetVcodec get() = assetPayload.format?.vcodec
    val assetAcodec get() = assetPayload.format?.acodec
    val assetContainer get() = assetPayload.format?.container
}
