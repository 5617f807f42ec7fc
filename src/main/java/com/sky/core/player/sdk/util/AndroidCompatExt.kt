/*
 * Returns the activity's display on API 30 and later, falling back to the window manager's default
 * display when that is null.
 */
package com.sky.core.player.sdk.util

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.Display

@TargetApi(Build.VERSION_CODES.R)
internal fun Activity.getDefaultDisplay(): Display  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    display ?: windowManager.defaultDisplay
} else {
    windowManager.defaultDisplay
}
