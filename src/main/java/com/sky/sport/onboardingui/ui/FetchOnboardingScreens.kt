/*
 * Starts the onboarding screens fetch only when the Onboarding has a url and a view model is
 * given; otherwise nothing happens.
 */
package com.sky.sport.onboardingui.ui

import com.sky.sport.config.domain.Onboarding
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel

internal fun fetchOnboardingScreens(onboarding: Onboarding?, vm: OnboardingViewModel?) {
    /** Kick off the OnboardingScreens fetch side-effect **/
    onboarding?.url?.let { vm?.fetchOnboardingPreferenceScreens(it) }
}
