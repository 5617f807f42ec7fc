/*
 * Holds a serializable analytics record whose fields all default to empty values, with one shared
 * all-default instance.
 */
package com.sky.sport.analytics.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any key.
 */
@Serializable
@Keep
data class Analytics(
    val contentList: String = "",
    val component: String = "",
    val local: AnalyticsSub = AnalyticsSub.EMPTY,
    val group: AnalyticsSub = AnalyticsSub.EMPTY,
    val modified: String = "",
    val published: String = "",
    val pageTemplate: String = "",
    val storyType: String = "",
    val articleTags: String = "",
    val followables: String = "",
    val notifications: String = "",
    val customerId: String = "",
    val entitlements: String = "",
    val entry: Entry = Entry(),
    val eventType: String = "",
    val contentType: String = "",
    val recommendationHierarchyHeading: String = "",
) {
    companion object {
        /**
         * Built only from the defaults: empty strings, AnalyticsSub.EMPTY and a new Entry().
         */
        val EMPTY = Analytics()
    }
}
