/*
 * Declares the Retrofit form-encoded POST that returns a String: the caller gives the full URL,
 * identity values travel as headers, the references go as form fields, and a v query parameter
 * defaults to 2.
 */
package com.welravel.digitalcontent.playertoken.datasource.network

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface VideoTokenNetworkInterface {
    /**
     * oAuthToken is nullable, and Retrofit leaves a null field out of the form body.
     */
    @POST
    @FormUrlEncoded
    fun requestVideoToken(
        @Url videoURL: String,
        @Header("X-SkyGDP-Proposition") proposition: String,
        @Header("X-SkyGDP-Platform") platform: String,
        @Header("X-SkyGDP-Territory") territory: String,
        @Header("X-SkyGDP-Provider") provider: String,
        @Header("Authorization") authorization: String,
        @Field(value ="oAuthToken") oAuthToken: String?,
        @Field(value= "fileReference") fileReference: String,
        @Field(value="originatorHandle") originatorHandle: String,
        @Query(value="v") version: Int = 2
    ): Single<String>
}
