// Stand-in for the Airship push SDK (com.urbanairship.push.notifications): channel registry backed by the
// system NotificationManager, and the provider type the app plugs in.
package com.urbanairship.push.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.urbanairship.UAirship

class NotificationChannelCompat(val id: String, val name: CharSequence, val importance: Int)

class NotificationChannelRegistry {
    private fun manager(): NotificationManager =
        UAirship.shared().application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun getNotificationChannelSync(id: String): NotificationChannelCompat? =
        manager().getNotificationChannel(id)?.let { NotificationChannelCompat(it.id, it.name, it.importance) }

    fun deleteNotificationChannel(id: String) = manager().deleteNotificationChannel(id)

    fun createNotificationChannel(channel: NotificationChannelCompat) =
        manager().createNotificationChannel(NotificationChannel(channel.id, channel.name, channel.importance))
}

interface NotificationProvider
