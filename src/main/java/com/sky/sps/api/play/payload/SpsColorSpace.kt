/*
 * Colour spaces a device supports; DOLBYVISION serializes as DolbyVision.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

enum class SpsColorSpace {
    @SerializedName("DolbyVision")
    DOLBYVISION,
    HDR10,
    SDR,
    HLG
}
