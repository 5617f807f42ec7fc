/*
 * Builds the Koin modules for the timeline UI. The real module takes its declarations from
 * WelvaZoModuleConfig.timeline, and the mock module binds ConnectivityChecker to an object that
 * always reports a connection. Functions here give a default request and a refresh interval.
 */
package com.sky.sport.eventcentreui.di

import app.welvazo.koin.WelvaZoModuleConfig
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.welvazo.domain.timeline.TimelineRequest

import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

import org.koin.dsl.module

val timelineUiDependencies = module(moduleDeclaration = WelvaZoModuleConfig.timeline)

val mockTimelineUiDependencies = module {
    // A factory builds a new checker on each lookup.
    factory<ConnectivityChecker> { provideMockConnectivityChecker() }
}

@Suppress("unused", "FunctionName")
private fun provideMockConnectivityChecker(): ConnectivityChecker =
    object : ConnectivityChecker {
        override fun isInternetConnected(): Boolean = true
    }

@Suppress("unused", "FunctionName")
internal fun provideTimelineRequest(): TimelineRequest = TimelineRequest()

/**
 * 9 seconds converts to 9000 milliseconds.
 */
@Suppress("unused")
fun provideTimelineRequestDefaultRefreshInterval(): Long = 9.seconds.toLong(DurationUnit.MILLISECONDS)
