/*
 * Holds every dependency the select-screen content needs and forwards them, in constructor order,
 * to ScreenContent when invoked. Because invoke is an operator, an instance can be called like a
 * function inside composition.
 */
package com.sky.sport.explicitprefsui.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.explicitprefsui.viewModel.ExplicitScreenViewModel
import com.sky.sport.explicitprefsui.viewModel.SearchViewModel
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.login.LoginContract

// Recomposes ScreenContent with the captured arguments
class ScreenContentComposable(
    private val screen: PreferenceScreens.SelectScreen,
    private val searchModel: SearchViewModel,
    private val explicitViewModel: ExplicitScreenViewModel,
    private val analyticsContract: AnalyticsContract,
    private val onDismiss: () -> Unit,
    private val onModalChange: (ModalContent) -> Unit,
    private val onRetry: () -> Unit,
    private val loginContract: LoginContract,
    private val crashReporter: CrashReporter
) {
    @Composable
    operator fun invoke() {
        ScreenContent(
            screen,
            searchModel,
            explicitViewModel,
            analyticsContract,
            onDismiss,
            onModalChange,
            onRetry,
            loginContract,
            crashReporter
        )
    }
}
