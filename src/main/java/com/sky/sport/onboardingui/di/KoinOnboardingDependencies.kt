/*
 * Koin module for the onboarding feature; it adds no bindings of its own and only includes
 * OnboardingModule.
 */
package com.sky.sport.onboardingui.di

import app.di4.OnboardingModule
import org.koin.dsl.module

val onboardingDependencies = module { includes(OnboardingModule) }
