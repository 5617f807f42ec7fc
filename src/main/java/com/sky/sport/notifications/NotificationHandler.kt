package com.sky.sport.notifications

import android.content.Context
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage

/**
 * Receives the Airship events that AirshipListener forwards and logs them to the crash reporter.
 * A tapped notification is left to Airship, which opens the launch intent with the push extras
 * (type, type_id, id) that MainActivity reads.
 */
class NotificationHandler(
    val applicationContext: Context,
    private val crashReporter: CrashReporter,
) {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        crashReporter.recordLog("Push received, posted: $notificationPosted, type: ${message.getExtra("type")}")
    }

    fun onPushTokenUpdated(token: String) {
        crashReporter.recordLog("Push token updated")
    }

    fun onChannelCreated(channelId: String) {
        crashReporter.recordLog("Airship channel created")
    }

    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        crashReporter.recordLog("Notification opened, type: ${notificationInfo.message.getExtra("type")}")
        return false
    }
}
