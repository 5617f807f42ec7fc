package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.ErrorItemData
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

/**
 * Executes analytics tracking when the Error Screen is shown.
 *
 * This class handles sending both the page view event and the specific error message to the
 * analytics contract.
 *
 * @param analyticsContract The contract used to track analytics events.
 * @param screen The error screen configuration object containing analytics IDs.
 * @param err The data of the specific error to be tracked.
 */
class ErrorScreenTrackingCoroutine(
    private val analyticsContract: AnalyticsContract,
    private val screen: PreferenceScreens.ErrorScreen,
    private val err: ErrorItemData
) {
    /**
     * The page view goes first, then the error text, both under the same screen analytics; if the
     * first call throws, the error is never tracked.
     */
    suspend fun run() {
        analyticsContract.sendTrackingPageViewOnNavigate(screen.analytics)
        analyticsContract.trackErrorMessageShowToUser(screen.analytics, err.text)
    }
}
