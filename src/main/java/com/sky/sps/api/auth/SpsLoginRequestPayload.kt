/*
 * Top-level login request body, nesting the auth and device sections.
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsLoginRequestPayload(

    @SerializedName("auth")
    val auth: SpsLoginAuthRequestPayload,

    @SerializedName("device")
    val device: SpsLoginDeviceRequestPayload

)
