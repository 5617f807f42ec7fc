/*
 * Sealed base for parcelable download tracks, ordered by descending id unless a subclass overrides
 * compareTo.
 */
package com.sky.core.player.sdk.common.downloads

import android.os.Parcelable

sealed class Track(
    open val id: String,
    open val label: String,
    open val periodIndex: Int? = null
) : Parcelable, Comparable<Track> {

    var info: Parcelable? = null
        internal set

    /**
     * Sorts in descending order
     */
    override fun compareTo(other: Track): Int {
        // Negating reverses string order, so ids "a" against "b" gives 1.
        return id.compareTo(other.id) * -1
    }
}
