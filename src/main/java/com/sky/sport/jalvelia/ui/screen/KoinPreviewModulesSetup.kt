/*
 * Stateless singleton function that adds the preview snapshot dependency modules to whichever Koin
 * application it is invoked with.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import org.koin.core.KoinApplication

@ConsistentCopyVisibility
internal data object KoinPreviewModulesSetup : Function1<KoinApplication, Unit> {
    override fun invoke(application: KoinApplication) {
        application.modules(previewSnapshotExplicitPreferenceDependencies)
    }
}
