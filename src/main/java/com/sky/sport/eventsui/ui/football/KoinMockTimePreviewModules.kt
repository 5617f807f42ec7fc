/*
 * Koin setup lambda that loads the mock time dependency modules into the application it is given.
 */
package com.sky.sport.eventsui.ui.football

import com.sky.sport.common.di.mockTimeDependencies
import org.koin.core.KoinApplication

class KoinMockTimePreviewModules : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        with(koinApplication) {
            modules(mockTimeDependencies)
        }
    }

    companion object {
        /**
         * One shared instance is enough because the lambda holds no state.
         */
        val instance = KoinMockTimePreviewModules()
    }
}
