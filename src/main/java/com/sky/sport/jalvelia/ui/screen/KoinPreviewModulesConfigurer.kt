package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.di.previewSnapshotExplicitPreferenceDependencies
import org.koin.core.KoinApplication

/**
 * Configures Koin modules for previews
 */
fun koinPreviewModulesConfigurer(): KoinApplication.() -> Unit = {
    modules(previewSnapshotExplicitPreferenceDependencies)
}
