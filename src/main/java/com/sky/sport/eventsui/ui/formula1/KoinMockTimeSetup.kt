/*
 * Used as a Koin application setup callback, it registers mockTimeDependencies as the app's
 * modules.
 */
package com.sky.sport.eventsui.ui.formula1

import com.sky.sport.common.di.mockTimeDependencies
import org.koin.core.KoinApplication

internal class KoinMockTimeSetup : (KoinApplication) -> Unit {
    override fun invoke(koinApp: KoinApplication) {
        koinApp.modules(mockTimeDependencies)
    }
}
