/*
 * Koin setup callback that registers the preview snapshot explicit-preference modules on the given
 * application.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import org.koin.core.KoinApplication

internal class PreviewKoinModulesInitializer : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.modules(previewSnapshotExplicitPreferenceDependencies)
    }

    companion object {
        /**
         * One shared instance, so callers can pass this setup without building a new object.
         */
        val instance = PreviewKoinModulesInitializer()
    }
}
