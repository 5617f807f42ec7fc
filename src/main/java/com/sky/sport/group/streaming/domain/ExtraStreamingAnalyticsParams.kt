/*
 * Carries four extra string fields for streaming analytics, with a shared EMPTY default.
 */
package com.sky.sport.group.streaming.domain

internal data class ExtraStreamingAnalyticsParams(
    val viewComponent: String,
    val contentType: String,
    val pageNameGroup: String,
    val clientHashId: String,
) {
    companion object {
        val EMPTY = ExtraStreamingAnalyticsParams("", "", "", "")
    }
}
