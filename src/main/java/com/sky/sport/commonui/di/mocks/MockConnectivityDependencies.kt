package com.sky.sport.commonui.di.mocks

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.interfaces.accessibility.AccessibilityAnnouncer
import org.koin.dsl.module

/**
 * Mock implementations of connectivity dependencies.
 */
val mockConnectivityDependencies = module {
    single<ConnectivityChecker> { provideMockConnectivityChecker() }
    single<AccessibilityAnnouncer> { provideMockAccessibilityAnnouncer() }
}

fun provideMockConnectivityChecker(): ConnectivityChecker = object : ConnectivityChecker {
    // Reports a connection unconditionally, so code guarded by connectivity always takes the
    // online path.
    override fun isInternetConnected(): Boolean = true
}

fun provideMockAccessibilityAnnouncer(): AccessibilityAnnouncer = object : AccessibilityAnnouncer {
    override fun announce(message: String) = Unit
}
