/*
 * Keeps onboarding state for the UI in two StateFlows: whether onboarding is done, persisted in
 * SharedPreferences, and the preference-screen fetch result. fetchOnboardingPreferenceScreens
 * hands this view model and a url to PreferenceScreensLoader in a coroutine. onboardingData reads
 * the latest Success, and updateOnboardingState writes the done flag to disk and to the flow
 * together.
 */
package com.sky.sport.onboardingui.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.PreferenceScreensLoader
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.peldalio.screen.DefaultScreenId
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.ScreenRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class OnboardingViewModel(
    val screenRepository: ScreenRepository,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {
    /**
     * Read once when the view model is created; a missing key counts as not done (false).
     */
    private val _onboardingDone = MutableStateFlow(
        sharedPreferences.getBoolean(
            ONBOARDING_PREFS_KEY,
            false
        )
    )
    public val onboardingDone: StateFlow<Boolean> = _onboardingDone.asStateFlow()

    /**
     * Starts as null, which the UI treats as no state yet.
     */
    val _data = MutableStateFlow<Resource<ErrorType, EntityPreferenceScreen>?>(null)

    public val data: StateFlow<Resource<ErrorType, EntityPreferenceScreen>?> = _data.asStateFlow()

    public fun fetchOnboardingPreferenceScreens(url: String) {
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { PreferenceScreensLoader(this@OnboardingViewModel, url) }
    }

    public fun onboardingData(): EntityPreferenceScreen? {
        // Only a Success gives a screen; Loading, Error or null give null.
        return when (val value = data.value) {
            is Resource.Success -> {
                // Returns a copy whose options target PREFERENCE_SCREEN_SELECT and keep the
                // original postUrl, leaving the stored value unchanged.
                value.data.copy(
                    options = DefaultScreenId(PreferenceScreenId.PREFERENCE_SCREEN_SELECT, value.data.options.postUrl)
                )
            }
            else -> null
        }
    }

    /**
     * Update onboarding state to [onboardingState] in shared preferences and notify listeners.
     */
    public fun updateOnboardingState(onboardingState: Boolean) {
        // apply() persists in the background, while the flow below updates at once.
        sharedPreferences.edit().putBoolean(ONBOARDING_PREFS_KEY, onboardingState).apply()
        _onboardingDone.value = onboardingState
    }
}
