/*
 * Declares the Retrofit endpoint that starts a preauthorised consolidated stream. The request
 * object is sent as the POST body, and the typed response comes back in a Call that the caller
 * must execute or enqueue.
 */
package com.sky.sps.network.service

import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartRequest
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface ConcurrencyManagerService {

    /**
     * Both headers name the same versioned vendor media type, so the request and the expected
     * reply use one format version.
     */
    @Headers(
        "Content-Type: application/vnd.preauth-stream.v1+json",
        "Accept: application/vnd.preauth-stream.v1+json"
    )
    @POST("/concurrency/streaming/preauthorised")
    fun preauthorizedConsolidatedStreamStart(
        @Body request: PreauthorizedConsolidatedStreamStartRequest
    ): Call<PreauthorizedConsolidatedStreamStartResponse>
}
