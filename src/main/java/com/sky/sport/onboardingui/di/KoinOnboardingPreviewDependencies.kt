/*
 * Koin module for previews; it adds no bindings of its own and only includes CoreModule.
 */
package com.sky.sport.onboardingui.di

import app.di4.CoreModule
import org.koin.dsl.module

val previewOnboardingDependencies = module {
    includes(CoreModule)
}
