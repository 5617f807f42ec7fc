@file:JvmName("StreamingDependenciesKt")

package com.sky.core.video.adapter.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds no definitions, so loading it registers nothing.
 */
internal val streamingModule: Module = module {
}
