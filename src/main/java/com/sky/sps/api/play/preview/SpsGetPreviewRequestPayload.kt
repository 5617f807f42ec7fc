/*
 * Gson request body with a required contentId and device; under default Gson settings, a null
 * personaParentalControlRating is left out of the JSON.
 */
package com.sky.sps.api.play.preview

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.play.payload.SpsDevice

data class SpsGetPreviewRequestPayload(
    @SerializedName("contentId")
    val contentId: String,
    @SerializedName("device")
    val device: SpsDevice,
    @SerializedName("personaParentalControlRating")
    val mPersonaParentalControlRating: Int?
)
