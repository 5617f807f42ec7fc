/*
 * Immutable analytics fields for a video, with a shared all-blank EMPTY instance used as
 * VideoData's default.
 */
package com.sky.sport.group.video

import com.google.errorprone.annotations.Keep

@Keep
data class AnalyticsVideoParams(
    val pageNameGroup: String,
    val contentType: String,
    val customerId: String
) {
    companion object {
        val EMPTY = AnalyticsVideoParams(
            pageNameGroup = "",
            contentType = "",
            customerId = ""
        )
    }
}
