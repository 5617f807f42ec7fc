package com.sky.sport.jalvelia.ui.screen

import app.ui.actions.DispatchLambda
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

/**
 * Requests the preference update and tracks the page view of the save screen.
 *
 * @param vm The ViewModel orchestrating the save action.
 * @param contract The analytics contract used to track the page view.
 * @param screen The screen definition containing the analytics for this screen.
 * @param onSuccess The callback handed to the update-success handler.
 * @param updateSuccessUseCase The use case handed to the update-success handler.
 */
class SavePreferencesAndTrackCoroutine(
    private val vm: ExplicitScreenViewModel,
    private val contract: AnalyticsContract,
    private val screen: PreferenceScreens.SaveScreen,
    private val onSuccess: () -> Unit,
    private val updateSuccessUseCase: PreferenceUpdateSuccessUseCase,
) {
    suspend fun run() {
        // The success handler bundles the contract, callback and use case, and is only handed to
        // the view model, never invoked here.
        val onUpdateSuccess = DispatchLambda(
            contract = contract,
            onSuccess = onSuccess,
            useCase = updateSuccessUseCase,
            25,
        )

        // The update is requested before the page view is tracked, so if the request throws, no
        // page view is sent.
        vm.onUpdatePreferenceRequest(onUpdateSuccess)
        contract.sendTrackingPageViewOnNavigate(screen.analytics)
    }
}
