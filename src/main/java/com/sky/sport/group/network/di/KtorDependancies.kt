/*
 * Wraps the shared Ktor network definitions in a lazily created Koin module.
 */
package com.sky.sport.group.network.di

import app.network.koin.NetworkModules
import org.koin.core.module.Module
import org.koin.dsl.module

val ktorDependencies: Module = module(createdAtStart = false, NetworkModules.ktorModule)
