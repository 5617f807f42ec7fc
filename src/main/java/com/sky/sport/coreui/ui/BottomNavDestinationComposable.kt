/*
 * Wraps one call to CreateDestinationForBottomNav in a function object that takes a Composer and a
 * change mask. The bottom-navigation destination can then be passed around and invoked later with
 * the arguments captured at construction. Every route, view model, callback and config value is
 * held in a field and forwarded unchanged; only the two change masks are adjusted on the way.
 */
package com.sky.sport.coreui.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.config.AppConfig
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import kotlin.Unit

internal class BottomNavDestinationComposable(
    private val route: String,
    private val item: NavigationItem,
    private val navigationViewModel: AppNavigationViewModel,
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    private val isBottomBarVisible: Boolean,
    private val config: AppConfig,
    private val padding: PaddingValues,
    private val onClick: () -> Unit,
    private val onNavigate: (String, String?) -> Unit,
    private val onSelect: (String) -> Unit,
    private val preferenceUpdateSuccessUseCase: PreferenceUpdateSuccessUseCase?,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int,
) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The first mask has its lowest bit ORed in before updateChangedFlags is applied, so a
        // stored 0 reaches the callee as updateChangedFlags(1). The second mask goes through
        // without that bit, and defaultFlags is forwarded as stored. The composer comes from
        // whoever invokes this object, not from construction.
        CreateDestinationForBottomNav(
            route = route,
            item = item,
            navigationViewModel = navigationViewModel,
            analyticsTrackerViewModel,
            isBottomBarVisible,
            config,
            padding,
            onClick = onClick,
            onNavigate = onNavigate,
            onSelect = onSelect,
            preferenceUpdateSuccessUseCase = preferenceUpdateSuccessUseCase,
            composer = composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            defaultFlags
        )
    }
}
