/*
 * Classifies the context as one of three device types and derives from it the per-type cache file
 * under filesDir, so each type keeps its own cached capability list.
 */
package com.sky.core.player.sdk.common

import android.content.Context
import com.sky.core.player.sdk.util.isDeviceAndroidTv
import com.sky.core.player.sdk.util.isDeviceFireTV
import player.callbacks.DeviceType
import java.io.File

/**
 * FireTV is tested before Android TV, so a device passing both checks counts as FIRETV.
 */
internal fun Context.currentDeviceType(): DeviceType = when {
    isDeviceFireTV() -> DeviceType.FIRETV
    isDeviceAndroidTv() -> DeviceType.ANDROIDTV
    else -> DeviceType.ANDROID
}

internal fun Context.getCachedDeviceCapabilityListFile(): File =
    File(
        filesDir,
        when (currentDeviceType()) {
            DeviceType.ANDROIDTV -> "androidtv_device_capabilities"
            DeviceType.FIRETV -> "firetv_device_capabilities"
            DeviceType.ANDROID -> "android_device_capabilities"
        }
    )
