/*
 * Builds two Koin modules, applying the Adobe-enabled or the plain tracker definitions to each.
 */
package com.sky.sport.trackers.di

import app.trackers.TrackersModule
import org.koin.dsl.module

val trackersDependencies = module {
    TrackersModule.adobeEnabledModuleDefinition.invoke(this)
}

val mockTrackersDependencies = module {
    TrackersModule.trackersModuleDefinition.invoke(this)
}
