package com.sky.core.player.sdk.util

/**
 * Interface for hardware utility operations, such as retrieving unique device identifiers.
 */
interface HardwareUtil {

    /**
     * Retrieves the unique DRM device identifier, using the cached value when available.
     * If no value is cached, the DRM provider must be initialized before calling this.
     *
     * @return The unique device ID as a String.
     */
    fun getDrmDeviceId(): String
}
