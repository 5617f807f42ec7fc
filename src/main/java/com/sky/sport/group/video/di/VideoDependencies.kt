package com.sky.sport.group.video.di

import app.video.di.VideoDefinitionLambda
import com.sky.sport.group.video.VideoAnalyticsImpl
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.group.video.VideoLauncherViewModel
import com.sky.sport.interfaces.video.VideoAnalytics
import com.welravel.digitalcontent.brightcoveplayer.BrightcoveManager
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The video bindings of app/video/di/VideoKoinModule (its video variant), which App reads at
 * start: the player manager, the launcher's view model and the launcher, built by that module's
 * definitions (VideoDefinitionLambda), and the video analytics.
 */
val videoDependencies: Module = module {
    single<BrightcoveManager> { VideoDefinitionLambda.brightcoveManagerDefinition(this, it) as BrightcoveManager }
    factory<VideoLauncherViewModel> {
        VideoDefinitionLambda.videoLauncherViewModelDefinition(this, it) as VideoLauncherViewModel
    }
    factory<VideoLauncher> { VideoDefinitionLambda.videoLauncherDefinition(this, it) as VideoLauncher }
    single<VideoAnalytics> { VideoAnalyticsImpl(get(), get()) }
}
