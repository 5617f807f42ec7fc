/*
 * Makes a SnackbarController available to a composable subtree through a static composition local.
 * The controller is backed by a host state and a coroutine scope that the caller owns.
 */
package com.sky.sport.commonui.ui.snackbar.domain

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.sky.sport.commonui.ui.snackbar.data.SnackbarController
import kotlinx.coroutines.CoroutineScope

/**
 * Reading this outside ProvideSnackbarController throws IllegalStateException, because the default
 * factory calls error.
 */
val LocalSnackbarController: ProvidableCompositionLocal<SnackbarController> =
    staticCompositionLocalOf { error("No SnackbarController provided") }

@Composable
fun ProvideSnackbarController(
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    content: @Composable () -> Unit,
) {
    // Each run wraps the given host state and scope in a new controller instance.
    CompositionLocalProvider(
        LocalSnackbarController provides SnackbarControllerImpl(
            snackbarHostState,
            coroutineScope
        ),
        content = content
    )
}
