package com.sky.sport.commonui.di

import org.koin.dsl.module

/**
 * One AndroidLogger instance serves every MessageQueue request in the graph.
 */
internal val androidLoggingDependencies = module {
    single<MessageQueue> { AndroidLogger() }
}
