package com.sky.sport.eventcentreui.components

import com.sky.sport.common.domain.model.screen.Component

/**
 * Held in an object, so every caller shares this one instance.
 */
internal object OttLiveStreamClickHandler {

    /** Ignores OTT live stream clicks. */
    val instance: (Component.Link.OttLiveStream) -> Unit = {}
}
