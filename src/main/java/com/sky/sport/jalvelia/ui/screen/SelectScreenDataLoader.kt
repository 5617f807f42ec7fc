/*
 * Holds the select screen's inputs. On load, it builds the master and popular lists from the
 * screen content and hands both to the search view model. It then lets the explicit view model
 * decide whether to show the saving screen, and records a page view.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.SearchViewModel

/**
 * Loads data for SelectScreen
 */
class SelectScreenDataLoader(
    private val searchModel: SearchViewModel,
    private val screen: PreferenceScreens.SelectScreen,
    private val explicitModel: ExplicitScreenViewModel,
    private val onComplete: () -> Unit,
    private val analyticsContract: AnalyticsContract
) {
    fun load() {
        val dataList = getMasterDataListFromScreenContent(screen.content)
        val dataRecommended = getPopularDataListFromScreenContent(screen.content)
        searchModel.setData(dataList, dataRecommended)
        explicitModel.showSavingScreenIfNecessary(onComplete)
        analyticsContract.sendTrackingPageViewOnNavigate(screen.analytics)
    }
}
