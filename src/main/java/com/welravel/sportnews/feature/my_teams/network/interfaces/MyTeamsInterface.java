/*
 * Declares Retrofit GET calls for followed-team news and for the catalogue of items a user can
 * follow. Every call takes its full URL at call time through @Url and sends the given interval
 * string as the ss-cache-policy header.
 */
package com.welravel.sportnews.feature.my_teams.network.interfaces;

import com.welravel.sportnews.feature.my_teams.network.FollowedTeamsNewsResponse;
import com.welravel.sportnews.feature.my_teams.network.models.AvailableFollowedItemsResponse;
import com.welravel.sportnews.feature.my_teams.network.models.FlavourFollowedTeamNewsResponse;

import io.reactivex.l;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MyTeamsInterface {

    @GET
    l<FollowedTeamsNewsResponse> getFollowedTeamsNewsResponse(
            @Url String call, @Header("ss-cache-policy") String interval);

    /**
     * Works like the plain news call, but adds the tags query parameter and parses the body into
     * the flavour response type.
     */
    @GET
    l<FlavourFollowedTeamNewsResponse> getFlavourFollowedTeamsNewsResponse(
            @Url String call, @Header("ss-cache-policy") String interval, @Query("tags") String tags);

    @GET
    l<AvailableFollowedItemsResponse> getAvailableFollowedTeamsResponse(
            @Url String call, @Header("ss-cache-policy") String interval);
}
