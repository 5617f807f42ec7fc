/*
 * Holds the back action as a plain () -> Unit. Each call clears every selected top tab, resets the
 * shared top bar scroll state, and then hands the view model and onBackClick to OnBackUseCase.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui

import androidx.compose.material3.TopAppBarScrollBehavior

import com.sky.sport.navigationui.domain.interfaces.OnBackUseCase
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.extensions.resetState

class ResetTopTabsAction(
    private val navViewModel: AppNavigationViewModel,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val onBackUseCase: OnBackUseCase,
    private val onBackClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        navViewModel.resetAllSelectedTopTabs()
        scrollBehavior.resetState()
        // Back handling runs last, so it sees the view model with its top tabs already reset.
        onBackUseCase.invoke(navViewModel, onBackClick)
    }
}
