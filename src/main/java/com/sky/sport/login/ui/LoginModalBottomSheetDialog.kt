/*
 * Shows login modal content in a shared bottom sheet and passes each user action back to the
 * caller as an Analytics callback. The sheet reports views and its own dismissal, while the inner
 * content gets the dismiss, login, logout and sign-up callbacks.
 */
package com.sky.sport.login.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.ui.dialog.ModalBottomSheetDialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginModalBottomSheetDialog(
    content: ModalContent?,
    onModalView: (Analytics) -> Unit,
    onCancel: (Analytics) -> Unit,
    onDismiss: (Analytics) -> Unit,
    onLogin: (Analytics) -> Unit,
    onLogout: (Analytics) -> Unit,
    onSignUp: (Analytics) -> Unit
) {
    // Dismissing the sheet itself goes to onCancel, not onDismiss, which is left to the content
    // component. With null content the body is empty and cancelling reports nothing.
    ModalBottomSheetDialog(
        modalContent = content,
        onModalView = { onModalView(it) },
        // Cancelling reports the analytics of the shown content
        onDismiss = { content?.analytics?.let(onCancel) }
    ) { _, _ ->
        if (content != null) LoginModalContentComponent(
            content = content,
            onDismiss = onDismiss,
            onLogin = onLogin,
            onLogout = onLogout,
            onSignUp = onSignUp
        )
    }
}
