/*
 * Holds optional event-boundary and Adobe media configurations; both default to null, so callers
 * may pass either, both or neither.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.addon.adobe.AdobeMediaConfiguration
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration

data class UpdatableAddonsConfiguration(
    val eventBoundaryConfiguration: EventBoundaryConfiguration? = null,
    val adobeConfiguration: AdobeMediaConfiguration? = null,
)
