/*
 * Parcelable thumbnail settings: quality, optional size bounds, cache warming and cache size in
 * bytes.
 */
package com.sky.core.player.sdk.thumbnails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress("RedundantVisibilityModifier", "unused")
@Parcelize
data class ThumbnailConfiguration(
    val quality: Quality = Quality.Lowest,
    val customThumbnailSize: CustomThumbnailDimensions? = null,
    val warmCache: Boolean = false,
    val cacheSizeBytes: Int = FIFTY_MEGABYTES,
) : Parcelable {

    enum class Quality {
        Lowest,
        Highest,
    }

    /**
     * Only the maximum width and height lack defaults, so callers must always supply them.
     */
    @Parcelize
    data class CustomThumbnailDimensions(
        val minWidth: Int = 0,
        val minHeight: Int = 0,
        val maxWidth: Int,
        val maxHeight: Int,
    ) : Parcelable

    companion object {
        /**
         * 50 × 1024 × 1024 = 52,428,800 bytes, the default cacheSizeBytes.
         */
        const val FIFTY_MEGABYTES = 50 * 1024 * 1024
    }
}
