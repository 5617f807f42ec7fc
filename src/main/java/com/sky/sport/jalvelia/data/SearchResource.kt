/*
 * A parcelable search outcome: either a titled list of results, or a no-results error that keeps
 * the searched term.
 */
package com.sky.sport.jalvelia.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SearchResource : Parcelable {

    @Parcelize
    data class Success(val title: String, val data: List<SearchListItem>) : SearchResource()

    @Parcelize
    data class ErrorNoResults(val searchTerm: String) : SearchResource()
}
