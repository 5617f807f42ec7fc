/*
 * Entry composable for onboarding. It starts a screen fetch through the view model, keyed on the
 * config URL. It then crossfades to whatever screen the view model's data flow currently holds,
 * and OnboardingContent renders that screen with the Get Started callback.
 */
package com.sky.sport.onboardingui.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.config.domain.Onboarding
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel

const val ONBOARDING_SCREEN_TAG = "OnboardingScreenTag"
@Composable
fun OnboardingComponent(
    onboardingConfig: Onboarding?,
    onboardingViewModel: OnboardingViewModel?,
    onGetStartedButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Keyed on the URL, so the fetch reruns only when the URL changes, not on each recomposition;
    // a null config keys on null and still runs once.
    LaunchedEffect(onboardingConfig?.url) {
        fetchOnboardingScreens(onboardingConfig, onboardingViewModel)
    }
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // With a null view model, state is null, so Crossfade gets a null target and
        // OnboardingContent receives a null screen.
        val state = onboardingViewModel?.data?.collectAsStateWithLifecycle()
        Crossfade(state?.value, label = "onboarding_screen") { screen ->
            OnboardingContent(screen, onGetStartedButtonClick, onboardingConfig, onboardingViewModel)
        }
    }
}
