/*
 * Declares Retrofit calls for the video feature: a GET for an asset list, a GET for one asset's
 * metadata, and a form-encoded POST to a proxy that also returns metadata. Each call takes its
 * full URL through @Url and sends a cache policy in the ss-cache-policy header.
 */
package com.welravel.sportnews.feature.video_list.network.interfaces;

import com.welravel.sportnews.feature.video_list.network.models.VideoAssetMetadata;
import com.welravel.sportnews.feature.video_list.network.models.VideoAssetsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VideoAssetsInterface {
    @GET
    Call<VideoAssetsResponse> getVideoAssetsCall(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @GET
    Call<VideoAssetMetadata> getVideoAssetMetaData(@Url() String url, @Header("Cookie") String cookie, @Header("ss-cache-policy") String cachePolicy);

    /**
     * Sends subscription, token and queryString as form fields in the request body, next to the
     * Cookie header.
     */
    @FormUrlEncoded
    @POST
    Call<VideoAssetMetadata> getVideoProxyCall(@Url() String url, @Header("Cookie") String cookie,
                                               @Field("subscription") String subscription, @Field("token") String token,
                                               @Field("queryString") String queryString, @Header("ss-cache-policy") String cachePolicy);
}
