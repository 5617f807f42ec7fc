/*
 * Persists one DRM device id per DRM type in SharedPreferences, under a key built from the type
 * name, so Widevine and PlayReady ids stay apart.
 */
package com.sky.core.player.sdk.util

import android.content.SharedPreferences
import com.sky.core.player.sdk.data.DRM
import com.sky.core.player.sdk.data.DrmType

internal class DrmCachedDeviceInfoImpl(private val sharedPreferences: SharedPreferences, drm: DRM) : DrmCachedDeviceInfo {
    private val drmType = when(drm){
        DRM.WideVine -> DrmType.Widevine
        DRM.PlayReady -> DrmType.PlayReady
    }
    private val drmPropertyKey = "com.sky.core.player.sdk-helioPlayer-${drmType.name}-device_id"

    /**
     * Reads fall back to an empty default when unset, so hasDrmDeviceId is how callers tell absent
     * from stored; writes use apply, which saves asynchronously.
     */
    override var drmDeviceId: String
        get() = sharedPreferences.getString(drmPropertyKey, "")!!
        set(id) = sharedPreferences.edit().putString(drmPropertyKey, id).apply()

    override val hasDrmDeviceId: Boolean
        get() = sharedPreferences.contains(drmPropertyKey)
}
