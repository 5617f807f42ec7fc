/*
 * Koin module whose declarations all come from AnalyticsModuleInit.
 */
package com.sky.sport.errorui.di

import app.analytics.di2.AnalyticsModuleInit
import org.koin.dsl.module

val previewSnapshotErrorDependencies = module(moduleDeclaration = AnalyticsModuleInit)
