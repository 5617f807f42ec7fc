/*
 * Retrofit interface for the download life cycle. It covers getting a DRM token, opening a
 * download, then finalising, cancelling or deleting it by transaction id, listing downloads, and
 * updating many at once. Each method returns an unexecuted Call, and the paths resolve against the
 * Retrofit base URL.
 */
package com.sky.sps.network.service

import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.downloads.SpsDownloadStatus
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLRequestPayload
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLRequestPayload
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload
import com.sky.sps.api.downloads.delete.SpsDeleteDLResponsePayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLRequestPayload
import com.sky.sps.api.downloads.finalise.SpsFinaliseDLResponsePayload
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload
import com.sky.sps.api.downloads.init.SpsInitDLRequestPayload
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload
import com.sky.sps.api.play.payload.OvpProtectionType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// SPS downloads: the DRM initialisation, the download token and the download's life cycle.
internal interface DownloadService {
    /**
     * The protection type goes into the query as text, via Retrofit's string conversion. The
     * answer is the bare protection payload, not a wrapped response.
     */
    @GET("video/downloads/drm")
    fun getInitDownloadToken(@Query("protectionType") protectionType: OvpProtectionType): Call<SpsBaseProtectionPayload>

    @POST("video/downloads")
    fun initDownload(@Body payload: SpsInitDLRequestPayload): Call<SpsInitDLResponsePayload>

    /**
     * The transaction id fills the path segment. Finalise and cancel each post a body, while
     * delete below sends none.
     */
    @POST("video/downloads/{transactionId}/finalise")
    fun notifyFinalisedDownload(
        @Path("transactionId") transactionId: String,
        @Body payload: SpsFinaliseDLRequestPayload,
    ): Call<SpsFinaliseDLResponsePayload>

    @POST("video/downloads/{transactionId}/cancel")
    fun notifyCanceledDownload(
        @Path("transactionId") transactionId: String,
        @Body payload: SpsCancelDLRequestPayload,
    ): Call<SpsCancelDLResponsePayload>

    @DELETE("video/downloads/{transactionId}")
    fun notifyDeletedDownload(@Path("transactionId") transactionId: String): Call<SpsDeleteDLResponsePayload>

    /**
     * Both parameters are non-null, so both are always sent. For example, status FINALISED with 30
     * days asks only for finalised downloads that were modified in the last 30 days.
     */
    @GET("video/downloads")
    fun getDownloads(
        @Query("status") status: SpsDownloadStatus,
        @Query("modifiedInLastDays") numberOfDaysSinceModified: Int,
    ): Call<SpsGetDLResponsePayload>

    /**
     * A single POST carries every transaction id with its own status, instead of one request per
     * download.
     */
    @POST("video/downloads/batch")
    fun batchUpdateDownloads(@Body payload: SpsBatchUpdateDLRequestPayload): Call<SpsBatchUpdateDLResponsePayload>
}
