/*
 * Adapts Airship's push, token, notification and channel callbacks onto one NotificationHandler:
 * received pushes, token updates, channel creation and opened notifications are forwarded, while
 * posted, dismissed and action-button events are ignored.
 */
package com.sky.sport.notifications

import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushTokenListener

/**
 * One listener for the push, push token, notification, channel and in-app message callbacks, all
 * forwarded to the same NotificationHandler.
 */
class AirshipListener(
    private val notificationHandler: NotificationHandler,
) : PushListener, PushTokenListener, NotificationListener, AirshipChannelListener {

    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) =
        notificationHandler.onPushReceived(message, notificationPosted)

    override fun onPushTokenUpdated(token: String) = notificationHandler.onPushTokenUpdated(token)

    override fun onChannelCreated(channelId: String) = notificationHandler.onChannelCreated(channelId)

    /**
     * Returns the handler's result; false leaves launching the app to Airship.
     */
    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean =
        notificationHandler.onNotificationOpened(notificationInfo)

    /**
     * Nothing to do here; onPushReceived already gets whether the notification was posted.
     */
    override fun onNotificationPosted(notificationInfo: NotificationInfo) = Unit

    /**
     * Returning false leaves foreground button actions to Airship's default handling.
     */
    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo,
    ): Boolean = false

    /**
     * Background actions and dismissals are ignored.
     */
    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo,
    ) = Unit

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) = Unit
}
