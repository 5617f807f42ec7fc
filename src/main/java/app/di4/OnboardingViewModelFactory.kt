/*
 * Definition lambda that builds an OnboardingViewModel from the ScreenRepository and
 * SharedPreferences resolved in the calling scope, ignoring any passed parameters.
 */
package app.di4

import android.content.SharedPreferences
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sport.screen.domain.ScreenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OnboardingViewModelFactory: Scope.(ParametersHolder) -> OnboardingViewModel = {
    OnboardingViewModel(
        get<ScreenRepository>(),
        get<SharedPreferences>(),
    )
}
