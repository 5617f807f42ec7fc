/*
 * Holds a Koin setup block that loads the preview dependency modules; apply it when starting Koin
 * for previews.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import org.koin.core.KoinApplication

internal object KoinPreviewModulesInitializer {

    val KoinPreviewConfig: KoinApplication.() -> Unit = {
        modules(previewSnapshotExplicitPreferenceDependencies)
    }
}
