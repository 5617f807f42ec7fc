/*
 * Registers four mock Koin modules on whatever KoinApplication it is given, as a single shared
 * function object that keeps no state.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import com.sky.sport.commonui.di.mocks.mockConnectivityDependencies
import com.sky.sport.welvazo.di.mockWelvaZoDependencies
import com.sky.sport.welvazo.di.mock.mockStreamSelectorDependencies
import com.sky.sport.eventcentreui.di.mockScreenSelectorUiDependencies
import org.koin.core.KoinApplication

object KoinPreviewModulesLambda : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        // All four modules are passed in one call, so their definitions can be resolved from this
        // application once the call returns.
        koinApplication.modules(
            mockWelvaZoDependencies,
            mockStreamSelectorDependencies,
            mockConnectivityDependencies,
            mockScreenSelectorUiDependencies,
        )
    }
}
