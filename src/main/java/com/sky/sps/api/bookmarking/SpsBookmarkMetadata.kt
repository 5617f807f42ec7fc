/*
 * Gson-mapped holder for the single uuid field of bookmark metadata.
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName

data class SpsBookmarkMetadata(
        @SerializedName("uuid") val uuid: String
)
