/*
 * Adapts NotificationsUiViewModel.toggleItemSelectionState into a (NotificationItem) -> Unit
 * handler, so the toggle goes ahead only when the PermissionRequestLambda built from the captured
 * permissions and context returns true.
 */
package com.sky.sport.notificationsui.ui

import android.content.Context
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.notificationsui.viewmodel.NotificationsUiViewModel

class ToggleItemSelectionLambda(val viewModel: NotificationsUiViewModel, val permissions: NotificationPermissions, val context: Context, val variant: Int) :
    Function1<NotificationItem, Unit> {
    override fun invoke(it: NotificationItem) {
        // The branches differ only in the variant given to PermissionRequestLambda, which does not
        // change its result.
        when (variant) {
            0 -> viewModel.toggleItemSelectionState(it, PermissionRequestLambda(permissions, context, 0))
            else -> viewModel.toggleItemSelectionState(it, PermissionRequestLambda(permissions, context, 1))
        }
    }
}
