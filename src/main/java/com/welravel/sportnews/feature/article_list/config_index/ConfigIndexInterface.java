/*
 * Retrofit service declaring GET requests whose full URL the caller supplies through @Url, each
 * sending a caller-chosen ss-cache-policy header. One request fetches the config index wrapped in
 * a Response, so the status code and headers stay reachable. The others fetch live-score data or a
 * list of fixture ids.
 */
package com.welravel.sportnews.feature.article_list.config_index;

import com.welravel.sportnews.feature.fixtures.network.LiveScoresResponse;

import io.reactivex.u;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ConfigIndexInterface {

    @GET
    u<Response<ConfigIndexResponse>> getConfigIndexData(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @GET
    u<LiveScoresResponse> getLiveEventTileData(@Url String url, @Header("ss-cache-policy") String cachePolicy, @Query("football") String uniqueRef);

    /**
     * The fixed Accept-Language header applies only to this method.
     */
    @Headers({"Accept-Language: de-DE"})
    @GET
    u<LiveScoresResponse> requestLiveScores(@Url String url, @Header("ss-cache-policy") String cachePolicy);

    @GET
    u<List<Integer>> requestLiveScoresFixturesIds(@Url String url, @Header("ss-cache-policy") String cachePolicy);

}
