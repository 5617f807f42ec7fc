/*
 * Flattens the streaming analytics parameters into a string map for event metadata, using the
 * named constants as keys plus one literal key for the video reference id.
 */
package com.sky.core.video.adapter.reporting

import com.sky.core.video.adapter.domain.analytics.CoreAdapterStreamingAnalyticsParams

object LocalEventMetadata {
    // Technical / Client Data
    const val APP_VERSION = "appVersion"
    const val APP_LOCALITY = "appLocality"
    const val CLIENT_HASH_ID = "cHash.id"

    // Content / UI Context
    const val CONTENT_TYPE = "contentType"
    const val VIEW_COMPONENT = "viewComponent"
    const val PAGE_NAME_GROUP = "pageNameGroup"

    /**
     * Builds a new map on every call with exactly seven entries, one per copied field; the keys
     * are distinct, so no value overwrites another.
     */
    fun addExtraMetaData(streamingAnalyticsParams: CoreAdapterStreamingAnalyticsParams): Map<String, String> {
        val metadata = mutableMapOf<String, String>()

        metadata["a.media.asset"] = streamingAnalyticsParams.videoReferenceId
        metadata[APP_VERSION] = streamingAnalyticsParams.appVersion
        metadata[APP_LOCALITY] = streamingAnalyticsParams.appLocality
        metadata[VIEW_COMPONENT] = streamingAnalyticsParams.viewComponent
        metadata[CONTENT_TYPE] = streamingAnalyticsParams.contentType
        metadata[PAGE_NAME_GROUP] = streamingAnalyticsParams.pageNameGroup
        metadata[CLIENT_HASH_ID] = streamingAnalyticsParams.clientHashId

        return metadata
    }
}
