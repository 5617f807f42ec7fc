/*
 * Stateless object whose invocation registers the preview snapshot dependency modules on the Koin
 * application passed in, for use as a setup callback.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import org.koin.core.KoinApplication

@ConsistentCopyVisibility
internal data object ScopedPreviewModulesSetup : Function1<KoinApplication, Unit> {
    override fun invoke(application: KoinApplication) {
        application.modules(previewSnapshotExplicitPreferenceDependencies)
    }
}
