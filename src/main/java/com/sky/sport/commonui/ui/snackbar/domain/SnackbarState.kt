/*
 * Either no snackbar, or an open one carrying the message to show.
 */
package com.sky.sport.commonui.ui.snackbar.domain

import com.sky.sport.commonui.ui.snackbar.data.SnackbarMessage

sealed class SnackbarState {
    data class Open(val snackbarMessage: SnackbarMessage) : SnackbarState()
    data object Close : SnackbarState()
}
