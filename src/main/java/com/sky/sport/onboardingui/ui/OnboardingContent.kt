/*
 * Draws one onboarding state from a Resource: Success shows GetStartedComponent, Loading shows
 * LoadingComponent, and Error shows ErrorComponent, whose tap retries the fetch through
 * fetchOnboardingScreens.
 */
package com.sky.sport.onboardingui.ui

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.config.domain.Onboarding
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel

@Composable
internal fun OnboardingContent(
    data: Resource<ErrorType, EntityPreferenceScreen>?,
    onGetStarted: () -> Unit,
    onboarding: Onboarding?,
    vm: OnboardingViewModel?
) {
    // A null data value falls to the else branch, so nothing is drawn until the first state
    // arrives.
    when (data) {
        is Resource.Success -> {

            GetStartedComponent(
                data = data.data,
                onClick = onGetStarted
            )
        }
        is Resource.Loading -> {
            LoadingComponent()
        }
        is Resource.Error -> {
            // The retry only does anything when both onboarding has a url and vm is non-null;
            // otherwise the tap is ignored.
            ErrorComponent(
                errorType = data.error,
                onClick = { fetchOnboardingScreens(onboarding, vm) }
            )
        }
        else -> {}
    }
}
