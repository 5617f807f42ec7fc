/*
 * Holds one option for fetching downloads, an age limit in days.
 */
package com.sky.core.player.sdk.common.ovp

data class FetchDownloadOptions(
    val numberOfDaysSinceLastModified: Int
)
