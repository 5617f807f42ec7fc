/*
 * Declares a lazily created Koin module that leaves config repository registration to
 * ConfigModule.
 */
package com.sky.sport.config.di

import app.config.di.ConfigModule
import org.koin.core.module.Module
import org.koin.dsl.module

val koinConfigDependencies: Module = module(createdAtStart = false) {
    ConfigModule.registerConfigRepository(this)
}
