package com.sky.sport.group

import app.di3.AppModules
import com.sky.sport.group.di.appDependencies
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The graph App starts: the app's own build and device values, then every module of AppModules
 * (the configurer that coredi's appModules() names).
 */
fun getAppModules(): List<Module> = listOf(appDependencies, module(moduleDeclaration = AppModules.appModules))
