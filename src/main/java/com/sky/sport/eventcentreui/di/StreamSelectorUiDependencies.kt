/*
 * Builds the Koin modules for the stream selector UI. The real module takes its declarations from
 * WelvaZoModuleConfig.streamSelector. The mock module binds ConnectivityChecker to an object that
 * always reports a connection. Top-level functions give a default request and a refresh interval
 * in milliseconds.
 */
package com.sky.sport.eventcentreui.di

import app.welvazo.koin.WelvaZoModuleConfig
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorRequest

import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

import org.koin.dsl.module

val streamSelectorUiDependencies = module(moduleDeclaration = WelvaZoModuleConfig.streamSelector)

val mockScreenSelectorUiDependencies = module {
    // A factory builds a new checker on each lookup instead of sharing one instance.
    factory<ConnectivityChecker> { provideMockConnectivityChecker() }
}

@Suppress("unused", "FunctionName")
private fun provideMockConnectivityChecker(): ConnectivityChecker =
    object : ConnectivityChecker {
        override fun isInternetConnected(): Boolean {
            return true
        }
    }

@Suppress("unused", "FunctionName")
fun provideStreamSelectorRequest(): StreamSelectorRequest = StreamSelectorRequest()

@Suppress("unused")
fun `provideStreamSelectorRequestDefaultRefreshInterval`(): Long =
    60.seconds.toLong(DurationUnit.MILLISECONDS)
