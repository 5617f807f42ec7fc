/*
 * Provides a SnackbarNavContract that always reports a closed snackbar and ignores requests to
 * dismiss it or to show the error snackbar.
 */
package com.sky.sport.commonui.di.mocks

import com.sky.sport.commonui.ui.snackbar.data.SnackbarNavContract
import com.sky.sport.commonui.ui.snackbar.domain.SnackbarState

val mockSnackbarNavContract = object : SnackbarNavContract {
    override fun snackBarState(): SnackbarState {
        return SnackbarState.Close
    }

    override fun dismissSnackbar() = Unit
    override fun showUnexpectedErrorSnackbar() = Unit
}
