package com.sky.sport.coredi

import app.di3.KoinModuleConfigurer
import app.di3.appModule
import org.koin.dsl.module

/**
 * Koin module for Automation tests.
 */
fun automationModules() = module {
    // Only appModule is referenced here; nothing is overridden for automation.
    KoinModuleConfigurer.appModule
}
