@file:JvmName("StreamingDependenciesKt")

package com.sky.core.video.adapter.di

import analytics.StreamingReporterDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Binds the streaming analytics reporter, one for the app.
 */
internal val streamingModule: Module = module {
    single(definition = StreamingReporterDefinition)
}
