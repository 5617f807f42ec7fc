/*
 * Retrofit interface for the auth endpoints. Each method only builds a Call, nothing is sent until
 * it is executed or enqueued, and the relative paths resolve against the Retrofit instance's base
 * URL.
 */
package com.sky.sps.network.service

import com.sky.sps.api.auth.SpsLoginRequestPayload
import com.sky.sps.api.auth.SpsLoginResponsePayload
import com.sky.sps.api.auth.SpsLogoutResponsePayload
import com.sky.sps.api.auth.SpsParentalControlResponsePayload
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

// SPS authentication: the OTT user token, the user and the parental control settings.
internal interface AuthService {
    @POST("auth/tokens")
    fun login(@Body payload: SpsLoginRequestPayload): Call<SpsLoginResponsePayload>

    /**
     * Logout deletes the same resource that login posts to, and it carries no body.
     */
    @DELETE("auth/tokens")
    fun logout(): Call<SpsLogoutResponsePayload>

    @GET("auth/users/me")
    fun getUserDetails(): Call<SpsUserDetailsResponsePayload>

    /**
     * Sent as a plain GET, with no parameters of its own.
     */
    @GET("auth/users/me/parentalcontrol")
    fun getParentalControl(): Call<SpsParentalControlResponsePayload>
}
