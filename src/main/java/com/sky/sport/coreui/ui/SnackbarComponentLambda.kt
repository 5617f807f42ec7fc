/*
 * Keeps one composable lambda that draws a SnackbarData with SnackbarComponent.
 */
package com.sky.sport.coreui.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.sky.sport.commonui.ui.snackbar.SnackbarComponent

object SnackbarComponentLambda {
    val instance = @Composable { data: SnackbarData -> SnackbarComponent(data) }
}
