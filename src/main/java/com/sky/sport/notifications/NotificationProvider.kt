package com.sky.sport.notifications

import android.content.Context
import com.urbanairship.AirshipConfigOptions

/**
 * The notification provider NotificationsManagerImpl hands to Airship: notifications post to the
 * channel named in the config options, the Sky Sports channel.
 */
class NotificationProvider(
    val context: Context,
    private val airshipConfigOptions: AirshipConfigOptions,
) : com.urbanairship.push.notifications.NotificationProvider {
    val channelId: String get() = airshipConfigOptions.notificationChannel ?: SKY_NOTIFICATION_CHANNEL_ID
}
