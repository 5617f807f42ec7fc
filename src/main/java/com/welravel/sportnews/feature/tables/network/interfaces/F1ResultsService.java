/*
 * Retrofit calls for F1 results: each takes a full request URL through @Url and sends the given
 * cache policy in the ss-cache-policy header.
 */
package com.welravel.sportnews.feature.tables.network.interfaces;

import com.welravel.sportnews.feature.tables.network.models.f1_results.F1SessionResponse;
import com.welravel.sportnews.feature.tables.network.models.f1_results.F1SessionsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface F1ResultsService {
    @GET Call<F1SessionsResponse> getF1Sessions(@Url String url, @Header("ss-cache-policy") String cachePolicy);
    @GET Call<F1SessionResponse> getF1Session(@Url String url, @Header("ss-cache-policy") String cachePolicy);
}
