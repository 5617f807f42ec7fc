/*
 * Gson-deserialized asset description, generic over its format and endpoint payload types; each
 * field stays null when absent from the JSON.
 */
package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName

class SpsAssetPayload<F : SpsBaseFormatPayload, E : SpsBaseEndpointPayload> {
    @SerializedName("format")
    var format: F? = null

    @SerializedName("streamVariants")
    var streamVariants: List<StreamVariable>? = null

    @SerializedName("endpoints")
    var endPoints: List<E>? = null
}
