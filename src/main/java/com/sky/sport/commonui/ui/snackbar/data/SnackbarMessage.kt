/*
 * Holds one snackbar's text, optional action label, dismiss flag and duration as a single value,
 * with the text not yet resolved to strings.
 */
package com.sky.sport.commonui.ui.snackbar.data

import androidx.compose.material3.SnackbarDuration

data class SnackbarMessage(
    val userMessage: UserMessage,
    val actionLabelMessage: UserMessage? = null,
    val withDismissAction: Boolean = true,
    val duration: SnackbarDuration = SnackbarDuration.Short,
)
