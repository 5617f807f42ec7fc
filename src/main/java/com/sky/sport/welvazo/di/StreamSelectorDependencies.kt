/*
 * Koin module that only includes the stream selector module definitions.
 */
package com.sky.sport.welvazo.di

import app.timeline2.WelvaZoModuleDefinitions
import org.koin.dsl.module

val streamSelectorDependencies = module { includes(WelvaZoModuleDefinitions.streamSelectorModule) }
