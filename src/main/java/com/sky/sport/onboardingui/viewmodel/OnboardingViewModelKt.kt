/*
 * Key under which OnboardingViewModel stores the onboarding-done flag.
 */
@file:JvmName("OnboardingViewModelKt")

package com.sky.sport.onboardingui.viewmodel

const val ONBOARDING_PREFS_KEY = "OnboardingPreferencesKey"
