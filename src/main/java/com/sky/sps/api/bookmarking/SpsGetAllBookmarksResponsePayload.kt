/*
 * Gson-mapped page of bookmarks holding a count, paging info, the item list and a last-written
 * value.
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName

/**
 * Pagination and bookmarks are nullable, so callers must null-check them before use.
 */
data class SpsGetAllBookmarksResponsePayload(
        @SerializedName("count") val count: Int,
        @SerializedName("pagination") val spsBookmarkPagination: SpsBookmarkPagination?,
        @SerializedName("bookmarks") val bookmarks: List<SpsBookmarksItemResponsePayload>?,
        @SerializedName("lastWritten") val lastWritten: Long
)
