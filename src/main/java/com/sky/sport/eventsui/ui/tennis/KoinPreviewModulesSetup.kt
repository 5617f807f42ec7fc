/*
 * Koin setup block that registers the mockTimeDependencies modules on the KoinApplication it
 * receives; INSTANCE is the one shared copy.
 */
package com.sky.sport.eventsui.ui.tennis

import com.sky.sport.common.di.mockTimeDependencies
import org.koin.core.KoinApplication

/** Loads the mock time modules for previews. */
class KoinPreviewModulesSetup : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.modules(mockTimeDependencies)
    }

    companion object {
        @JvmField
        val INSTANCE = KoinPreviewModulesSetup()
    }
}
