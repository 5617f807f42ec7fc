package com.sky.sport.navigationui.domain.interfaces

import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * Handles a back press of the app shell; [onFinish] runs when back leaves the app.
 */
interface OnBackUseCase {
    operator fun invoke(navigationViewModel: AppNavigationViewModel, onFinish: () -> Unit)
}
