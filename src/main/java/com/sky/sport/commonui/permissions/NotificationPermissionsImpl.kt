/*
 * Checks, requests and opens the settings for app notifications, choosing by API level. Below
 * Android 13 the NotificationManager toggle decides; from 13 on the POST_NOTIFICATIONS runtime
 * permission does. The request path reuses areNotificationsEnabled, so it prompts only when that
 * check fails, and the constructor flag skips it.
 */
package com.sky.sport.commonui.permissions

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class NotificationPermissionsImpl(
    private val isNonMinifiedRelease: Boolean,
) : NotificationPermissions {

    override fun areNotificationsEnabled(applicationContext: Context): Boolean {
        // Before TIRAMISU there is no runtime notification permission, so the app's notification
        // toggle is the only signal.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val notificationService =
                applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE,
                ) as NotificationManager
            notificationService.areNotificationsEnabled()
        } else {
            ContextCompat.checkSelfPermission(applicationContext,
                                              Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    override fun launchPhoneNotificationSettings(applicationContext: Context) {
        // Links to this app's notification settings
        applicationContext.let {
            // Opens this package's notification page in system settings; EXTRA_APP_PACKAGE tells
            // Settings which app to show.
            ContextCompat.startActivity(
                it,
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, applicationContext.packageName),
                Bundle(),
            )
        }
    }

    override fun requestNotificationPermissionsIfNeeded(applicationContext: Context) {
        // Permissions are not requested for non-minified release builds
        if (!isNonMinifiedRelease && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !areNotificationsEnabled(
                applicationContext)) {
            // The context is cast to Activity, so callers must pass an Activity whatever the
            // parameter name says, or a ClassCastException is thrown. The result arrives in that
            // activity's onRequestPermissionsResult with POST_NOTIFICATIONS_REQUEST_CODE.
            ActivityCompat.requestPermissions(
                applicationContext as Activity,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                POST_NOTIFICATIONS_REQUEST_CODE,
            )
        }
    }
}
