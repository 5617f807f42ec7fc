/*
 * Declares the operations to check, request and open the settings for app notifications.
 */
package com.sky.sport.commonui.permissions

import android.content.Context

interface NotificationPermissions {

    fun requestNotificationPermissionsIfNeeded(applicationContext: Context)

    fun areNotificationsEnabled(applicationContext: Context): Boolean

    fun launchPhoneNotificationSettings(applicationContext: Context)
}
