/*
 * Models one search list entry as a Parcelable value; only the icon and follow state are non-null.
 */
package com.sky.sport.jalvelia.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchListItem(
    val icon: Icon,
    val name: String?,
    val searchableTerms: List<String>?,
    val id: String?,
    val category: String?,
    val following: Following
) : Parcelable {
    /**
     * Holds whether the entry is followed and an accessibility text for each of the two states.
     */
    @Parcelize
    data class Following(
        val selected: Boolean,
        val contentDescriptionFollowing: String,
        val contentDescriptionUnfollowing: String
    ) : Parcelable

    @Parcelize
    data class Icon(
        val light: String?,
        val dark: String?
    ) : Parcelable
}
