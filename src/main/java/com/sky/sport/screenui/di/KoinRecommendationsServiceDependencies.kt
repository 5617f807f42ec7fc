package com.sky.sport.screenui.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds no definitions, so loading it registers nothing with Koin.
 */
val recommendationsService: Module = module {
}
