/*
 * Pairs a nullable URL with a TrackingType event and a mutable flag.
 */
package com.sky.core.player.addon.common.metadata

data class Tracking(
    var url: String? = null,
    var eventType: TrackingType? = null
) {
    /**
     * This is declared in the body, so equals, hashCode, toString and copy ignore it, and it
     * starts false.
     */
    var isActivated = false
}
