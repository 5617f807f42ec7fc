package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import org.koin.core.KoinApplication

/**
 * Loads the preview snapshot dependencies into the Koin application of a scoped preview.
 */
internal data object KoinScopedPreviewModulesSetupWrapper : (KoinApplication) -> Unit {
    /**
     * Adds the preview snapshot dependencies to the given Koin application, nothing more.
     */
    override fun invoke(app: KoinApplication) {
        app.modules(previewSnapshotExplicitPreferenceDependencies)
    }
}
