/*
 * Retrofit endpoint: each call supplies the full request URL through @Url and sends its second
 * argument as the ss-cache-policy header.
 */
package com.welravel.sportnews.feature.match_play.network.interfaces;

import com.welravel.sportnews.feature.match_play.network.model.MatchPlayResponse;

import io.reactivex.l;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface MatchPlayInterface
{

    @GET
    l<MatchPlayResponse>
    getTables(@Url String url, @Header("ss-cache-policy") String cachePolicyValue);
}
