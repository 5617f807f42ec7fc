/*
 * Invoking it with a KoinApplication registers previewOnboardingDependencies as that application's
 * modules.
 */
package com.sky.sport.onboardingui.ui

import com.sky.sport.onboardingui.di.previewOnboardingDependencies
import org.koin.core.KoinApplication

public data object ErrorScreenPreviewData : (KoinApplication) -> Unit {
    override fun invoke(app: KoinApplication) {
        app.modules(modules = previewOnboardingDependencies)
    }
}
