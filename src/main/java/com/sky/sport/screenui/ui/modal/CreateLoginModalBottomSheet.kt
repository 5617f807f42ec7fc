/*
 * Shows the login modal only while the supplied open state is ModalBottomSheet.Start. It first
 * hands that state's modal content to the LoginModalViewModel. It then renders LoginModalComponent
 * with the analytics view model, the navigation callback and the close callback. Both view models
 * default to instances resolved through Koin.
 */
package com.sky.sport.screenui.ui.modal

import androidx.compose.runtime.Composable

import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigationui.viewModel.ModalBottomSheet

import org.koin.androidx.compose.koinViewModel

@Composable
fun CreateLoginModalBottomSheet(
    onDialogClose: () -> Unit,
    modalOpenState: () -> ModalBottomSheet,
    onNavigateTo: (String, SkyColor?) -> Unit,
    viewModel: AnalyticsTrackerViewModel = koinViewModel(),
    loginModalViewModel: LoginModalViewModel = koinViewModel()
) {
    val openState = modalOpenState()
    if (openState is ModalBottomSheet.Start) {
        // This call runs on every recomposition in the Start state, before the component is
        // composed.
        loginModalViewModel.setModalContent(openState.modalContent)
        LoginModalComponent(
            onNavigateTo = onNavigateTo,
            analyticsViewModel = viewModel,
            onDialogClose = { onDialogClose() },
            loginModalViewModel = loginModalViewModel
        )
    }
}
