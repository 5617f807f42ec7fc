/*
 * Device-type checks on a Context: television UI mode through UiModeManager, and a system feature
 * flag through the package manager.
 */
package com.sky.core.player.sdk.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

private const val FIRE_TV_FEATURE = "amazon.hardware.fire_tv"

fun Context.isDeviceAndroidTv(): Boolean {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun Context.isDeviceFireTV() : Boolean = packageManager.hasSystemFeature(FIRE_TV_FEATURE)
