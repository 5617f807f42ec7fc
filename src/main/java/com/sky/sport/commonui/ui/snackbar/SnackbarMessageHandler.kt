package com.sky.sport.commonui.ui.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.sky.sport.commonui.ui.snackbar.data.SnackbarController
import com.sky.sport.commonui.ui.snackbar.data.asString
import com.sky.sport.commonui.ui.snackbar.domain.LocalSnackbarController
import com.sky.sport.commonui.ui.snackbar.domain.SnackbarState

@Composable
fun SnackbarMessageHandler(
    snackBarState: () -> SnackbarState,
    onDismissSnackbar: () -> Unit,
    controller: SnackbarController = LocalSnackbarController.current,
) {
    snackBarState().let { errorMessageState ->
        if (errorMessageState is SnackbarState.Open) {
            val userMessage = errorMessageState.snackbarMessage.userMessage.asString()
            val actionLabel = errorMessageState.snackbarMessage.actionLabelMessage?.asString()
            // A new message or callback restarts this effect, cancelling the previous coroutine
            // and showing the snackbar again.
            LaunchedEffect(errorMessageState.snackbarMessage, onDismissSnackbar) {
                // The controller queues the message on the snackbar host; the state is cleared
                // once it is handed over, whether or not the user taps the action.
                controller.showMessage(
                    userMessage,
                    actionLabel,
                )
                onDismissSnackbar()
            }
        }
    }
}
