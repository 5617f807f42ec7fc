/*
 * Extends the base playout answer with the licence and tracking fields that Gson fills from the
 * same body. Only the protection must be present. Every other field stays null when the answer
 * omits it.
 */
package com.sky.sps.api.common

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload

// A playout answer that carries a licence: the protection, the Conviva user and the ad data.
open class SpsBaseTokenResponsePayload<F : SpsBaseFormatPayload, E : SpsBaseEndpointPayload> : SpsBaseResponsePayload<F, E>() {
    /**
     * A lateinit property has no default, so reading it when the answer had no "protection" throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("protection")
    lateinit var protection: SpsBaseProtectionPayload

    @SerializedName("convivaUserId")
    var convivaUserId: String? = null

    /**
     * The three freewheel fields are mapped independently, and any one of them can be null while
     * the others are set.
     */
    @SerializedName("freewheelContentId")
    var freewheelContentId: String? = null

    @SerializedName("freewheelAdCompatibilityEncodingProfile")
    var freewheelAdCompatibilityEncodingProfile: String? = null

    @SerializedName("freewheelAdCompatibilityLegacyVodSupport")
    var freewheelAdCompatibilityLegacyVodSupport: Boolean? = null

    /**
     * The field is private and is read only through containsMandatoryPinEvents(). Null there means
     * the answer did not say.
     */
    @SerializedName("containsMandatoryPinEvents")
    private var mandatoryPinEvents: Boolean? = null

    fun containsMandatoryPinEvents(): Boolean? = mandatoryPinEvents
}
