/*
 * Holds everything the save-screen loading UI needs (the screen data, view model, success
 * callback, analytics contract and update-success use case) and hands it to LoadingScreen when
 * invoked as a composable.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

/**
 * Shows the [LoadingScreen] for the given save [screen].
 */
class LoadingScreenContent(
    private val screen: PreferenceScreens.SaveScreen,
    private val vm: ExplicitScreenViewModel,
    private val onSuccess: () -> Unit,
    private val contract: AnalyticsContract,
    private val updateSuccessUseCase: PreferenceUpdateSuccessUseCase,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, which maps the short constructor names onto
        // LoadingScreen's parameters; onSuccess becomes onGoToHome.
        LoadingScreen(
            saveScreenData = screen,
            explicitScreenViewModel = vm,
            onGoToHome = onSuccess,
            analyticsContract = contract,
            preferenceUpdateSuccessUseCase = updateSuccessUseCase,
        )
    }
}
