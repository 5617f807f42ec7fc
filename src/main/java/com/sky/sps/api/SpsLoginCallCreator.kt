package com.sky.sps.api

import com.sky.sps.api.auth.SpsLoginRequestPayload
import com.sky.sps.api.auth.SpsLoginResponsePayload
import com.sky.sps.network.callback.SpsLoginCallback

// Builds the OTT login call; the request handler decides when it runs.
interface SpsLoginCallCreator {
    fun createSpsLoginCall(
        spsLoginRequestPayload: SpsLoginRequestPayload,
        spsLoginCallback: SpsLoginCallback,
    ): SpsCall<SpsLoginResponsePayload, *>
}
