/*
 * Retrofit endpoint whose full URL is supplied at call time, sending cachePolicy as the
 * "ss-cache-policy" request header.
 */
package com.welravel.sportnews.feature.schedules.network.interfaces;

import com.welravel.sportnews.feature.schedules.network.model.BaseScheduleResponse;

import io.reactivex.l;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface SchedulesInterface {

    @GET
    l<BaseScheduleResponse> getSchedules(
            @Url String url, @Header("ss-cache-policy") String cachePolicy);
}
