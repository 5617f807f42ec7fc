package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName

// One place an asset can be streamed from.
open class SpsBaseEndpointPayload {
    @SerializedName("streamUrl")
    var streamUrl: String = ""

    @SerializedName("cdn")
    var cdnIdentifier: String? = null
}
