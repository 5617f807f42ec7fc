package com.sky.core.player.sdk.playerEngine.drm

/**
 * The device's DRM system as the SDK queries it: whether it is set up and the device's unique id.
 */
interface DrmProvider {
    fun isInitialized(): Boolean

    fun getUniqueDeviceId(): String
}
