package com.sky.sport.commonui.ui

import android.content.Context
import android.provider.Settings

/** The system's navigation_mode value for full-gesture navigation. */
private const val NAVIGATION_MODE_GESTURAL = 2

/**
 * True when the device uses gesture navigation instead of the button bar.
 */
fun isGestureNavigationEnabled(context: Context): Boolean =
    Settings.Secure.getInt(context.contentResolver, "navigation_mode", 0) == NAVIGATION_MODE_GESTURAL
