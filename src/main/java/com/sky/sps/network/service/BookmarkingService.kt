/*
 * Retrofit interface for the bookmark endpoints, keyed by content id. Each method returns an
 * unexecuted Call.
 */
package com.sky.sps.network.service

import com.sky.sps.api.bookmarking.SpsCreateBookmarkRequestPayload
import com.sky.sps.api.bookmarking.SpsCreateBookmarkResponsePayload
import com.sky.sps.api.bookmarking.SpsGetAllBookmarksResponsePayload
import com.sky.sps.api.bookmarking.SpsGetSingleBookmarkResponsePayload
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// SPS bookmarks (resume points).
internal interface BookmarkingService {
    /**
     * Retrofit URL-encodes contentId into the path segment. Create and read share that path and
     * differ only in the HTTP method.
     */
    @POST("bookmarking/bookmarks/{contentId}")
    fun createBookmark(
        @Path("contentId") contentId: String,
        @Body payload: SpsCreateBookmarkRequestPayload,
    ): Call<SpsCreateBookmarkResponsePayload>

    @GET("bookmarking/bookmarks")
    fun getAllBookmarks(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("since") since: Long,
    ): Call<SpsGetAllBookmarksResponsePayload>

    @GET("bookmarking/bookmarks/{contentId}")
    fun getBookmark(@Path("contentId") contentId: String): Call<SpsGetSingleBookmarkResponsePayload>
}
