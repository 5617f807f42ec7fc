/*
 * Registers OnboardingViewModel as a factory, so each lookup builds a new instance.
 */
package app.di4

import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import org.koin.dsl.module

val OnboardingModule = module {
    factory<OnboardingViewModel>(definition = OnboardingViewModelFactory)
}
