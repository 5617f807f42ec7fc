package com.sky.core.player.sdk.downloads

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable

@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
    // The typed overload exists only from API 33; older releases need the deprecated one.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        getParcelableExtra(key)
    }
}

@Suppress("DEPRECATION")
internal fun Context.getApplicationInfoForFlags(flags: Int): ApplicationInfo {
    // The ApplicationInfoFlags overload exists from API 33 and takes the flags as a Long.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    } else {
        packageManager.getApplicationInfo(packageName, flags)
    }
}
