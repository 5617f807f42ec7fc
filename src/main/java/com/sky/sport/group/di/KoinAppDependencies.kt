package com.sky.sport.group.di

import app.di2.appConfigModule
import org.koin.dsl.module

/**
 * Includes appConfigModule: the build and device values the rest of the graph reads.
 */
val appDependencies = module { includes(appConfigModule) }
