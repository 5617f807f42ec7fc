/*
 * Holds the two optional ad-insertion flags from a play response; Gson reads it only through
 * AdInstructionsDeserializer.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(AdInstructionsDeserializer::class)
data class AdInstructions(
    @SerializedName(DAI_PRE_ROLL_ENABLED)
    val daiPreRollEnabled: Boolean? = null,
    @SerializedName(DAI_MID_ROLL_ENABLED)
    val daiMidRollEnabled: Boolean? = null
)
