package com.sky.sport.coredi

import org.koin.dsl.module

/**
 * Koin module for Automation tests.
 */
fun automationModules() = module {
    // Only appModule is referenced here; nothing is overridden for automation.
    appModule
}
