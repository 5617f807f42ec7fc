/*
 * Gives every track format enum a description string, which is read when track metadata is
 * serialized.
 */
package com.sky.core.player.addon.common.data.track

interface CommonTrackFormat {
    val description: String
}
