/*
 * Wraps handleNotificationsPermissionsRequest as a (NotificationPermissions) -> Boolean callback
 * using the permissions and context captured at construction; the argument and variant do not
 * affect the call.
 */
package com.sky.sport.notificationsui.ui

import android.content.Context
import com.sky.sport.commonui.permissions.NotificationPermissions

class PermissionRequestLambda(val permissions: NotificationPermissions, val context: Context, val variant: Int) :
    Function1<NotificationPermissions, Boolean> {
    override fun invoke(it: NotificationPermissions) = handleNotificationsPermissionsRequest(permissions, context)
}
