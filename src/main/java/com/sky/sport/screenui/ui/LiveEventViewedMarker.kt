/*
 * Marks a live-event tile as viewed when invoked by setting its mutable viewed flag.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.common.domain.model.screen.Component

class LiveEventViewedMarker(
    private val component: Component
) : () -> Unit {
    override fun invoke() {
        (component as Component.LiveEventTile).viewed = true
    }
}
