package com.sky.sport.analytics.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the generated serializer can decode input that lacks keys, and
 * Keep stops shrinking from removing or renaming the class.
 */
@Keep
@Serializable
data class AnalyticsSub(
    val contentTitle: String = "",
    val hierarchy1: String = "",
    val hierarchy2: String = "",
    val hierarchy3: String = "",
    val hierarchy4: String = "",
    val pageName: String = "",
    val sportCategory: String = "",
    val competition: String = "",
    val eventDetails: String? = null,
    val contentID: String = "",
    val experimentTag: String = "",
    val linkTracking: String = "",
    val calendarDateOffset: String? = null,
    val calendarDateSelected: String? = null
) {
    companion object {
        /**
         * One shared all-default instance with empty strings and null nullable fields; use copy()
         * to derive variants.
         */
        val EMPTY = AnalyticsSub()
    }
}
