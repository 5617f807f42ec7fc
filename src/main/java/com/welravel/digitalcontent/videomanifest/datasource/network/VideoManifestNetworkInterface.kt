package com.welravel.digitalcontent.videomanifest.datasource.network

import com.welravel.digitalcontent.videomanifest.models.VideoManifest
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The manifest request takes the same headers and form fields as the token request; the data source
 * names the headers.
 */
interface VideoManifestNetworkInterface {
    @POST
    @FormUrlEncoded
    fun requestVideoManifest(
        @Url videoURL: String,
        @HeaderMap headers: Map<String, String>,
        @Field(value = "oAuthToken") oAuthToken: String?,
        @Field(value = "fileReference") fileReference: String,
        @Field(value = "originatorHandle") originatorHandle: String
    ): Single<VideoManifest>
}
