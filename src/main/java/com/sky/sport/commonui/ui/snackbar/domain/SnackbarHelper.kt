/*
 * Holds the current snackbar state in a Compose MutableState that starts closed, so composables
 * reading it recompose when it opens or closes.
 */
package com.sky.sport.commonui.ui.snackbar.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sky.sport.commonui.ui.snackbar.data.SnackbarMessage
import com.sky.sport.commonui.ui.snackbar.data.SnackbarNavContract
import com.sky.sport.commonui.ui.snackbar.data.UserMessage
import com.sky.sport.group.ui.R

class SnackbarHelper(
    private val snackBarState: MutableState<SnackbarState> = mutableStateOf(
        value = SnackbarState.Close,
    ),
) : SnackbarNavContract {

    override fun dismissSnackbar() {
        snackBarState.value = SnackbarState.Close
    }

    /**
     * This replaces any snackbar already open. The message and action label stay as resource ids
     * until asString resolves them in composition.
     */
    override fun showUnexpectedErrorSnackbar() {
        snackBarState.value = SnackbarState.Open(
            snackbarMessage = SnackbarMessage(
                userMessage = UserMessage.StringResource(R.string.unexpected_error),
                actionLabelMessage = UserMessage.StringResource(R.string.dismiss),
            )
        )
    }

    override fun snackBarState(): SnackbarState = snackBarState.value
}
