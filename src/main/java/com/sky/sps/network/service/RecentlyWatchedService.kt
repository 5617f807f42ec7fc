/*
 * Retrofit interface for the recently watched list.
 */
package com.sky.sps.network.service

import com.sky.sps.api.recentlywatched.SpsRecentlyWatchedResponsePayload
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

// SPS recently watched items.
internal interface RecentlyWatchedService {
    /**
     * The limit is non-null, so it is always sent as a query parameter.
     */
    @GET("recentlywatched/viewings")
    fun getRecentlyWatched(@Query("limit") limit: Int): Call<SpsRecentlyWatchedResponsePayload>
}
