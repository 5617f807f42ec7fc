/*
 * Handles a back press: marks it as an application back in the web repository, then lets the view
 * model go back.
 */
package com.sky.sport.navigationui.domain

import com.sky.sport.interfaces.web.WebHelperRepository
import com.sky.sport.navigationui.domain.interfaces.OnBackUseCase
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

class OnBackUseCaseImpl(private val webHelperRepository: WebHelperRepository) : OnBackUseCase {
    override fun invoke(navigationViewModel: AppNavigationViewModel, onFinish: () -> Unit) {
        // Set first, before handleBack runs.
        webHelperRepository.setApplicationBack(true)
        navigationViewModel.handleBack(onFinish)
    }
}
