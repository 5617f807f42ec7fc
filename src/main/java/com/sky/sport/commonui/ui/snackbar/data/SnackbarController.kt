/*
 * Entry point for showing a snackbar; the defaults give no action label, a dismiss action and a
 * short duration.
 */
package com.sky.sport.commonui.ui.snackbar.data

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Immutable

@Immutable
interface SnackbarController {
    fun showMessage(
        message: String,
        actionLabel: String? = null,
        withDismissAction: Boolean = true,
        duration: SnackbarDuration = SnackbarDuration.Short,
    )
}
