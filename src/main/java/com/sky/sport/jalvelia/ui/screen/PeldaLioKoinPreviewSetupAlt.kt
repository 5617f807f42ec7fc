package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import org.koin.core.KoinApplication

/**
 * Registers the same module list as PeldaLioKoinPreviewSetup.
 */
val PeldaLioKoinPreviewSetupAlt: KoinApplication.() -> Unit = {
    modules(previewSnapshotExplicitPreferenceDependencies)
}
