/*
 * Gson-mapped body for creating a bookmark, carrying position, optional metadata and a timestamp.
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName

/**
 * Unlike the response types, the timestamp here is a String, so the caller must format it.
 */
data class SpsCreateBookmarkRequestPayload(
        @SerializedName("streamPosition") val streamPosition: Int,
        @SerializedName("metadata") val spsBookmarkMetadata: SpsBookmarkMetadata?,
        @SerializedName("timestamp") val timestamp: String
)
