/*
 * Parcelable pair of a playback time and a save time, both defaulting to zero.
 */
package com.sky.core.player.sdk.common.downloads

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Bookmark(
    val time: Long = 0L,
    val saveTime: Long = 0L
) : Parcelable
