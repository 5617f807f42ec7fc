/*
 * Shows the event screen for a navigation destination as a composable function object that
 * receives the animation scope and back-stack entry. It reads the "url" argument and, only when
 * that is present, registers a back handler and renders EventScreenComponent with the stored view
 * model, search flag and padding.
 */
package com.sky.sport.coreui.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import com.sky.sport.eventsui.ui.EventScreenComponent
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

class EventScreenDestinationContent(
    private val onBack: () -> Unit,
    private val navigationViewModel: AppNavigationViewModel,
    private val isEntitySearch: Boolean,
    private val contentPadding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val url = backStackEntry.arguments?.getString("url")
        // With no url, nothing is drawn and no back handler is added.
        if (url != null) {
            BackHandler(onBack = onBack)
            // The full contentPadding is passed as a value, and its top part is also applied
            // through the modifier.
            EventScreenComponent(
                url,
                navigationViewModel,
                isEntitySearch,
                contentPadding,
                Modifier.padding(top = contentPadding.calculateTopPadding())
            )
        }
    }
}
