/*
 * Implements SnackbarController by launching a coroutine in the supplied scope that forwards each
 * request to SnackbarHostState.showSnackbar. The call returns at once. Material3's host state
 * shows one snackbar at a time, so later requests wait until the visible one ends.
 */
package com.sky.sport.commonui.ui.snackbar.domain

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Immutable
import com.sky.sport.commonui.ui.snackbar.data.SnackbarController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Immutable
class SnackbarControllerImpl(
    val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope,
) : SnackbarController {

    override fun showMessage(
        message: String,
        actionLabel: String?,
        withDismissAction: Boolean,
        duration: SnackbarDuration,
    ) {
        // A launch is needed because showSnackbar suspends until the snackbar is dismissed, its
        // action is pressed or it times out.
        coroutineScope.launch {
            snackbarHostState.showSnackbar(
                message,
                actionLabel,
                withDismissAction,
                duration,
            )
        }
    }
}
