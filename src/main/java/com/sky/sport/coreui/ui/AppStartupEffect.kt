/*
 * Wires app-level navigation at startup. A ContentNavigate built from the analytics tracker, the
 * navigation view model, the colours and the tab-selection use case is given to the navigate
 * adapter. Only after that is the action manager told that startup is complete.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sport.navigation.useCase.SelectTabsUseCase
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

internal class AppStartupEffect(
    private val navigateAdapter: NavigateAdapter,
    private val actionManager: ActionManager,
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val skyColor: SkyColor,
    private val selectTabsUseCase: SelectTabsUseCase,
) {
    /**
     * The order matters: the adapter is set up before onStartComplete, so the adapter is already
     * configured when completion is signalled.
     */
    suspend operator fun invoke() {
        navigateAdapter.setup(
                ContentNavigate(
                    analyticsTrackerViewModel,
                    appNavigationViewModel,
                    skyColor,
                    selectTabsUseCase
                )
            )
            actionManager.onStartComplete()
    }
}
