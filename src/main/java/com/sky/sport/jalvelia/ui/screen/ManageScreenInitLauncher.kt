/*
 * Holds what the manage screen needs at start. When launch is called, it seeds the manage view
 * model with the screen, then records a page view for the screen's analytics.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel

/**
 * Initializes data for ManageScreen
 */
class ManageScreenInitLauncher(
    private val manageModel: ManagePreferencesViewModel,
    private val screen: PreferenceScreens.ManageScreen,
    private val analyticsContract: AnalyticsContract
) {
    fun launch() {
        manageModel.setInitialData(screen)
        analyticsContract.sendTrackingPageViewOnNavigate(screen.analytics)
    }
}
