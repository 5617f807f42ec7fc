package com.sky.sport.advertise.di

import android.content.SharedPreferences
import com.sky.sport.advertise.GoogleAds
import com.sky.sport.advertise.base.Advertise
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.advertise.domain.AdvertStateManager
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Registered as a single, so the whole Koin container shares one GoogleAds, also given as its
 * Advertise base (as app/advertise/di/AdvertModule registers it); get() needs a
 * SharedPreferences defined in the graph. AdvertHelper and AdvertStateManager are singles too, as
 * the orphan app/advertise/di/AdvertModule registers them.
 */
val advertiseDependencies: Module = module { single { googleAdsTracker(get()) } bind Advertise::class
    single { AdvertHelper() }
    single { AdvertStateManager() } }


fun googleAdsTracker(sharedPreferences: SharedPreferences) = GoogleAds(sharedPreferences)
