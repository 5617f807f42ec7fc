/*
 * Gson-mapped entry for one bookmark: content id, stream position and a timestamp parsed into a
 * Date.
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Metadata is nullable, so callers must handle entries that arrive without it.
 */
data class SpsBookmarksItemResponsePayload(
        @SerializedName("contentId") val contentId: String,
        @SerializedName("streamPosition") val streamPosition: Int,
        @SerializedName("timestamp") val timestamp: Date,
        @SerializedName("metadata") val spsBookmarkMetadata: SpsBookmarkMetadata?
)
