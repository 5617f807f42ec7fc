package com.sky.sport.group.video.di

import com.sky.sport.group.video.VideoAnalyticsImpl
import com.sky.sport.interfaces.video.VideoAnalytics
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The video analytics binding of app/video/di/VideoKoinModule (its video variant), which App
 * reads at start; that variant's player, launcher and view model bindings need the Brightcove
 * player classes.
 */
val videoDependencies: Module = module {
    single<VideoAnalytics> { VideoAnalyticsImpl(get(), get()) }
}
