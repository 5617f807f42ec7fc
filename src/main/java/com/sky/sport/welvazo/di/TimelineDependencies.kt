/*
 * Koin module that only includes the timeline module definitions.
 */
package com.sky.sport.welvazo.di

import app.timeline2.WelvaZoModuleDefinitions
import org.koin.dsl.module

val timelineDependencies = module { includes(WelvaZoModuleDefinitions.timelineModule) }
