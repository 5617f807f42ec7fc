package com.sky.sport.welvazo.di

import app.timeline2.WelvaZoModuleDefinitions
import org.koin.dsl.module

/**
 * Main event centre module. mockWelvaZoDependencies below builds from the alternate
 * declaration set instead.
 */
val welvaZoDependencies = module { includes(WelvaZoModuleDefinitions.welvaZoModule) }

val mockWelvaZoDependencies = module { includes(WelvaZoModuleDefinitions.welvaZoModuleAlternate) }
