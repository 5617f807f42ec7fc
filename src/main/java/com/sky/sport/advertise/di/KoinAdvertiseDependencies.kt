package com.sky.sport.advertise.di

import android.content.SharedPreferences
import com.sky.sport.advertise.GoogleAds
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Registered as a single, so the whole Koin container shares one GoogleAds; get() needs a
 * SharedPreferences defined in the graph.
 */
val advertiseDependencies: Module = module { single { googleAdsTracker(get()) } }


fun googleAdsTracker(sharedPreferences: SharedPreferences) = GoogleAds(sharedPreferences)
