/*
 * Contract for reading the snackbar a screen should show, closing it, or opening the generic error
 * one.
 */
package com.sky.sport.commonui.ui.snackbar.data

import com.sky.sport.commonui.ui.snackbar.domain.SnackbarState

interface SnackbarNavContract {

    fun snackBarState(): SnackbarState

    fun dismissSnackbar()

    fun showUnexpectedErrorSnackbar()
}
