/*
 * Mutable click-tracking id and URL, both optional and defaulting to null.
 */
package com.sky.core.player.addon.common.metadata

data class ClickTracking(
    var id: String? = null,
    var url: String? = null,
)
