/*
 * Supplies the content lambda for the onboarding destination. It pauses in-app automation, then
 * draws OnboardingComponent with the onboarding config and view model. The get-started button is
 * wired to navigate to follow favourites, and the theme colour read during composition is passed
 * to that navigation.
 */
package com.sky.sport.coreui.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.sky.sport.config.AppConfig
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.ui.OnboardingComponent
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import kotlin.Unit
import org.koin.compose.koinInject

internal class OnboardingComposable(
    private val padding: PaddingValues,
    private val config: AppConfig,
    private val onboardingViewModel: OnboardingViewModel,
    private val navigationViewModel: AppNavigationViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        val skyColor = SkyTheme.skyColors
        // Runs on every composition of this content: each time, it resolves NotificationsManager
        // through Koin and calls pauseInAppAutomation(true).
        koinInject<NotificationsManager>()
            .pauseInAppAutomation(true)
        // Only the bottom value of the padding is applied to the component; the top value is not.
        OnboardingComponent(
            onboardingConfig = config.onboarding,
            onboardingViewModel = onboardingViewModel,
            onGetStartedButtonClick = remember(navigationViewModel, skyColor) {
                NavigateToFollowFavourites(navigationViewModel, skyColor)
            },
            modifier = Modifier.padding(bottom = padding.calculateBottomPadding()),
        )
    }
}
