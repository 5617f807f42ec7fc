package app.onboarding

import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the preference screens and publishes the latest result to the view model's data
 */
suspend fun PreferenceScreensLoader(
    viewModel: OnboardingViewModel,
    screenId: String
) {
    // Suspends until the flow completes; each emission overwrites the data, so only the latest
    // result remains.
    viewModel.screenRepository.loadPreferenceScreens(screenId).collectLatest { result ->
        viewModel._data.value = result
    }
}
