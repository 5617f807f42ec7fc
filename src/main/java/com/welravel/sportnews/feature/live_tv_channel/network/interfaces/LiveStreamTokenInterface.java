/*
 * Retrofit service that posts a form-encoded request for a live stream token.
 */
package com.welravel.sportnews.feature.live_tv_channel.network.interfaces;

import com.welravel.sportnews.feature.live_tv_channel.network.model.LiveStreamTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LiveStreamTokenInterface {
  @FormUrlEncoded
  @POST
  Call<LiveStreamTokenResponse> getLiveStreamTokenCall(@Url String url, @Header("Cookie") String subscriptionToken, @Field("subscription") String subId, @Field("token") String SSO, @Field("url") String streamUrl);
}
