package com.sky.sport.group.di

import app.di2.AppConfigModule
import org.koin.dsl.module

/**
 * Reads AppConfigModule.instance while this module's declaration block runs.
 */
val appDependencies = module { AppConfigModule.instance }
