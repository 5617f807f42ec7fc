package com.sky.sport.commonui.di

import android.content.Context
import com.sky.sport.common.domain.ConnectivityChecker
import org.koin.dsl.module

/**
 * Both checkers are singletons, so every consumer shares one instance.
 */
internal val koinConnectivityDependencies = module {
    single<ConnectivityChecker> {
        AndroidConnectivityChecker()
    }
    single<ConnectedToTVChecker<Context>> {
        AndroidConnectedToTVChecker()
    }
}
