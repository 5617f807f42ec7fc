/*
 * A settable DRM device id, plus whether one is stored.
 */
package com.sky.core.player.sdk.util

interface DrmCachedDeviceInfo {
    var drmDeviceId: String
    val hasDrmDeviceId: Boolean
}
