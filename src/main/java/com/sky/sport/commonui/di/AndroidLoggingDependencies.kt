package com.sky.sport.commonui.di

import com.sky.sport.commonui.data.AndroidLogger
import com.sky.sports.logging.data.Logger
import org.koin.dsl.module

/**
 * One AndroidLogger instance serves every Logger request in the graph.
 */
internal val androidLoggingDependencies = module {
    single<Logger> { AndroidLogger() }
}
