/*
 * Optional notification hooks for downloads. Each default returns null, and DownloadServiceImpl
 * then builds its own notification in place of the app's.
 */
package com.sky.core.player.sdk.downloads

import android.app.Notification
import androidx.annotation.Keep
import com.sky.core.player.sdk.common.downloads.DownloadItem

@Keep
public interface DownloadNotificationsHandler {

    public fun buildInProgressNotification(downloads: List<DownloadItem>): Notification? = null

    public fun buildNotification(download: DownloadItem, withNotificationId: Int): Notification? = null

}
