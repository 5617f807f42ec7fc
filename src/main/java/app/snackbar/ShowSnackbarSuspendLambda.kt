package app.snackbar

import com.sky.sport.commonui.ui.snackbar.data.SnackbarController
import com.sky.sport.commonui.ui.snackbar.domain.SnackbarState

/**
 * Invocation to show a snackbar programmatically.
 *
 * @param message text to be shown in the snackbar
 * @param actionLabel action label to show in the snackbar
 * @param state the snackbar state, expected to be [SnackbarState.Open].
 * @param onAction function called after the message has been passed to the controller
 */
class ShowSnackbarSuspendLambda(
    val controller: SnackbarController,
    val message: String,
    val actionLabel: String,
    val state: SnackbarState,
    val onAction: () -> Unit,
) {
    /**
     * The cast throws if state is not SnackbarState.Open. The dismiss flag and duration come from
     * its snackbarMessage.
     */
    operator fun invoke() = with(state as SnackbarState.Open) {
        controller.showMessage(message, actionLabel, snackbarMessage.withDismissAction, snackbarMessage.duration)
        // Runs as soon as showMessage returns.
        onAction()
    }
}
