/*
 * Returns the DRM device ID, using the cached value when one is present. Otherwise it asks the
 * DrmProvider, which must be initialized, and writes the result to the cache for later calls. An
 * empty cache and an uninitialized provider raise DrmError.
 */
package com.sky.core.player.sdk.util

import com.sky.core.player.sdk.exception.DrmError
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider

internal class HardwareUtilImpl(
    private val drmCachedDeviceInfo: DrmCachedDeviceInfo,
    private val drmProvider: DrmProvider,
) : HardwareUtil {

    override fun getDrmDeviceId(): String {
        return drmCachedDeviceInfo.takeIf { it.hasDrmDeviceId }
            ?.drmDeviceId
            ?: run {
                if (!drmProvider.isInitialized())
                    throw DrmError("DrmNotInitialized")

                drmCachedDeviceInfo.drmDeviceId = drmProvider.getUniqueDeviceId()
                drmCachedDeviceInfo.drmDeviceId
            }
    }
}
