/*
 * Adds play-session fields to the token response payload; Gson fills them by reflection, while
 * private setters keep them read-only elsewhere.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.common.SpsBaseTokenResponsePayload
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload

open class SpsBasePlayResponsePayload<FORMAT_PAYLOAD : SpsBaseFormatPayload, ENDPOINT_PAYLOAD : SpsBaseEndpointPayload> : SpsBaseTokenResponsePayload<FORMAT_PAYLOAD, ENDPOINT_PAYLOAD>() {
    @SerializedName(SESSION)
    var session: SpsSession? = null
        private set
    @SerializedName(NIELSEN_TRACKING_TYPE)
    var nielsenTrackingType: NielsonTrackingType? = null
        private set
    /**
     * Goes through AdInstructionsDeserializer, so a malformed block yields null rather than
     * failing the whole response.
     */
    @SerializedName(AD_INSTRUCTIONS)
    var adInstructions: AdInstructions? = null
        private set
    @SerializedName("videoFormat")
    var videoFormat: String? = null
        private set
}
