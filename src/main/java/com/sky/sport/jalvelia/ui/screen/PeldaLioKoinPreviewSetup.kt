/*
 * Koin setup lambda that registers the preview snapshot explicit-preference modules on an
 * application.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import org.koin.core.KoinApplication

val PeldaLioKoinPreviewSetup: KoinApplication.() -> Unit = {
    modules(previewSnapshotExplicitPreferenceDependencies)
}
