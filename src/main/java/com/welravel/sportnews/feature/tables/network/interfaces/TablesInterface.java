/*
 * Retrofit calls for the competitions list and for one table, each by full URL, with the cache
 * policy sent in the ss-cache-policy header.
 */
package com.welravel.sportnews.feature.tables.network.interfaces;

import com.welravel.sportnews.feature.tables.network.models.CompetitionsResponse;
import com.welravel.sportnews.feature.tables.network.models.TableResponse;

import io.reactivex.l;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface TablesInterface {
    /**
     * Unlike getTable, this is declared with the l type rather than a Retrofit Call.
     */
    @GET l<CompetitionsResponse> getTables(@Url String url, @Header("ss-cache-policy") String cachePolicy);
    @GET Call<TableResponse> getTable(@Url String url, @Header("ss-cache-policy") String cachePolicy);
}
