package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.play.payload.SpsColorSpace

// The format of a playable asset, with its colour space.
open class SpsFormatPayload : SpsBaseFormatPayload() {
    @SerializedName("colourSpace")
    var colorSpace: SpsColorSpace? = null
}
