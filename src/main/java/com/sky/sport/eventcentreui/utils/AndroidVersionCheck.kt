/*
 * Reports whether the device runs exactly Android 13, read once when the property initialises.
 */
package com.sky.sport.eventcentreui.utils

import android.os.Build

private val isAndroidThirteen = Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU
fun isAndroidThirteen() = isAndroidThirteen
