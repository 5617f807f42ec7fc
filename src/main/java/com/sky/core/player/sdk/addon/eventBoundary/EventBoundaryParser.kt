/*
 * Parses a plain tag string and optional times into one event record, or null.
 */
package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.data.CommonEventData

internal interface EventBoundaryParser {
    fun parse(tagsText: String, beginTime: String? = null, endTime: String? = null): CommonEventData?
}
