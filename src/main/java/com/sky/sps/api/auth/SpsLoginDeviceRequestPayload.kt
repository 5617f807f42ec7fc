/*
 * Gson-mapped "device" section of the login request; the Kotlin property names differ from its
 * JSON keys type, platform and id.
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsLoginDeviceRequestPayload(

    @SerializedName("type")
    val deviceType: String,

    @SerializedName("platform")
    val devicePlatform: String,

    @SerializedName("id")
    val deviceId: String,

    @SerializedName("drmDeviceId")
    val drmDeviceId: String

)
