/*
 * Gson-mapped state of one bookmark: stream position, a Date timestamp and optional metadata.
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Stream position and metadata are var and can change after parsing, while the timestamp cannot.
 */
data class SpsGetSingleBookmarkResponsePayload(
        @SerializedName("streamPosition") var streamPosition: Int,
        @SerializedName("timestamp") val timestamp: Date,
        @SerializedName("metadata") var metadata: SpsBookmarkMetadata?
)
