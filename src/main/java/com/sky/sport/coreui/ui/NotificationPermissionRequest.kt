/*
 * Wraps a notification-permission request as a suspend (CoroutineScope) -> Unit, so it fits
 * callers that launch such blocks. Each invocation calls requestNotificationPermissionsIfNeeded
 * with the held context.
 */
package com.sky.sport.coreui.ui

import android.content.Context
import com.sky.sport.commonui.permissions.NotificationPermissions
import kotlinx.coroutines.CoroutineScope

internal class NotificationPermissionRequest(
    private val notificationPermissions: NotificationPermissions,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        notificationPermissions.requestNotificationPermissionsIfNeeded(context)
    }
}
