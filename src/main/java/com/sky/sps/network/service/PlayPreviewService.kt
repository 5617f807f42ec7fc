/*
 * Declares the Retrofit endpoint that posts a preview request for on-demand content and returns an
 * unexecuted Call carrying the preview response payload.
 */
package com.sky.sps.network.service

import com.sky.sps.api.play.preview.SpsGetPreviewRequestPayload
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface PlayPreviewService {
    @Headers(
        "Content-Type: application/vnd.trailer-vod.v1+json",
        "accept: application/vnd.trailer-vod.v1+json",
    )
    @POST("/play-preview/playouts/vod")
    fun getPreview(
        @Body previewRequestPayload: SpsGetPreviewRequestPayload?
    ): Call<SpsPreviewResponsePayload>
}
