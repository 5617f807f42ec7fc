// Stand-in for the Airship push SDK (com.urbanairship.push): keeps the user-notifications flag and the listeners.
package com.urbanairship.push

import com.urbanairship.push.notifications.NotificationChannelRegistry
import com.urbanairship.push.notifications.NotificationProvider

class PushManager {
    private var userNotificationsEnabled: Boolean = false
    /**
     * The provider, listener and listeners below are only kept: no push or token ever arrives
     * here, while Airship uses them for each push, posted notification and token change.
     */
    var notificationProvider: NotificationProvider? = null
    var notificationListener: NotificationListener? = null
    val notificationChannelRegistry = NotificationChannelRegistry()
    private val pushListeners = mutableListOf<PushListener>()
    private val tokenListeners = mutableListOf<PushTokenListener>()

    fun setUserNotificationsEnabled(enabled: Boolean) { userNotificationsEnabled = enabled }
    fun getUserNotificationsEnabled(): Boolean = userNotificationsEnabled
    fun addPushListener(listener: PushListener) { pushListeners += listener }
    fun addPushTokenListener(listener: PushTokenListener) { tokenListeners += listener }
}

class PushMessage(val extras: Map<String, String> = emptyMap()) {
    val alert: String? get() = extras["com.urbanairship.push.ALERT"]
    fun getExtra(key: String): String? = extras[key]
}

fun interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}

fun interface PushTokenListener {
    fun onPushTokenUpdated(token: String)
}

class NotificationInfo(val message: PushMessage, val notificationId: Int, val notificationTag: String?)

class NotificationActionButtonInfo(val buttonId: String, val isForeground: Boolean)

interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo) {}
    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean = false
    fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean = false
    fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo) {}
    fun onNotificationDismissed(notificationInfo: NotificationInfo) {}
}
