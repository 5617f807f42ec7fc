/*
 * Supplies the composable content for one navigation destination. On composition it ignores the
 * animation scope and the back stack entry, and renders the entity screen inside a Koin scope. All
 * of its stored dependencies are forwarded unchanged.
 */
package com.sky.sport.coreui.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.commonui.ui.KoinScoped
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.screens.entity.EntityScreenComponent
import com.sky.sport.di.peldaLioScope
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * Implements the composable function type that a destination takes, so an instance can stand in
 * for a lambda while keeping its dependencies as fields.
 */
internal class PeldaLioDestination(
    private val navViewModel: AppNavigationViewModel,
    private val onBack: () -> Unit,
    private val appConfig: AppConfig,
    private val enabled: Boolean,
    private val analyticsViewModel: AnalyticsTrackerViewModel,
    private val content: (Uri, () -> Unit) -> Unit,
    private val onUseScrim: (Boolean) -> Unit,
    private val padding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    @SuppressWarnings("UnusedParameter")
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The entity screen is composed inside KoinScoped with this id and peldaLioScope.
        KoinScoped("explicit_prefs_entity", peldaLioScope) {
            // Only the bottom inset of the given padding is applied, so its top and side values
            // have no effect on this screen.
            EntityScreenComponent(navViewModel, onBack, appConfig, enabled, analyticsViewModel, content, onUseScrim, Modifier.padding(bottom = padding.calculateBottomPadding()))
        }
    }
}
