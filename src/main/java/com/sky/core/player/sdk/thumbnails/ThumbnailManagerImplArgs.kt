/*
 * Bundles a thumbnail configuration and a download flag into one read-only value compared by its
 * contents.
 */
package com.sky.core.player.sdk.thumbnails

data class ThumbnailManagerImplArgs(
    val thumbnailConfiguration: ThumbnailConfiguration,
    val isDownload: Boolean
)
