/*
 * Client feature flags serialized with Gson; only variantCapable may be omitted, defaulting to
 * null.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

data class SpsClientCapabilities(
    @SerializedName("thirdParties")
    val thirdParties: List<SpsThirdParty>,
    @SerializedName("timeShiftEnabled")
    val timeShiftEnabled: Boolean,
    @SerializedName("variantCapable")
    val variantCapable: Boolean? = null
)
