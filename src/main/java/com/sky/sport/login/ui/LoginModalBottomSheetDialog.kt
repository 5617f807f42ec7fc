@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.login.ui

import androidx.compose.runtime.Composable
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import app.login.preview.LoginModalBottomSheetContent
import com.sky.sport.commonui.ui.dialog.ModalBottomSheetDialog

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
    // If content or its analytics is null, cancelling calls nothing, so onCancel never receives a
    // missing Analytics value.
    ModalBottomSheetDialog(
        modalContent = content,
        onModalView = { onModalView(it) },
        // Cancelling reports the analytics of the shown content
        onDismiss = { content?.analytics?.let(onCancel) }
    ) { sheetState, edgePadding ->
        // Content callbacks are passed through unchanged, unlike onCancel above.
        LoginModalBottomSheetContent(
            modalContent = content,
            onPrimaryAction = onDismiss,
            onSecondaryAction = onLogin,
            onTertiaryAction = onLogout,
            onCloseAction = onSignUp,
            sheetState = sheetState,
            sheetHeight = edgePadding,
        )
    }
}
