/*
 * Retrofit interface for registering the device.
 */
package com.sky.sps.network.service

import com.sky.sps.api.registerdevice.SpsRegisterDeviceRequestPayload
import com.sky.sps.api.registerdevice.SpsRegisterDeviceResponsePayload
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

// SPS device registration.
internal interface RegisterDeviceService {
    /**
     * The request payload has no fields, so Gson writes the body as an empty JSON object.
     */
    @POST("auth/devices")
    fun registerDevice(@Body payload: SpsRegisterDeviceRequestPayload): Call<SpsRegisterDeviceResponsePayload>
}
