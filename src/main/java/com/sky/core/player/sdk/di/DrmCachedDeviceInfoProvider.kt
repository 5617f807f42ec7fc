package com.sky.core.player.sdk.di

import android.content.Context
import android.content.SharedPreferences
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.data.DRM
import com.sky.core.player.sdk.util.DrmCachedDeviceInfo
import com.sky.core.player.sdk.util.DrmCachedDeviceInfoImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates the [DrmCachedDeviceInfo] backed by the private "drm_info" preferences.
 */

internal val DrmCachedDeviceInfoProvider: NoArgBindingDI<Any>.() -> DrmCachedDeviceInfo = {

    val sharedPrefs: SharedPreferences = instance<ContextWrapper>().context.getSharedPreferences(
        "drm_info",
        Context.MODE_PRIVATE
    )
    val drm: DRM = instance("DRM")
    DrmCachedDeviceInfoImpl(
        sharedPreferences = sharedPrefs,
        drm = drm
    )
}
