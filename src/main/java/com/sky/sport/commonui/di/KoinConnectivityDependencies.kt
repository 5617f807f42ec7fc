/*
 * Registers app-wide Koin singletons for connectivity checks, TV-connection checks and
 * accessibility announcements. Each one is created on first request and then reused.
 */
package com.sky.sport.commonui.di

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.commonui.data.AccessibilityAnnouncerImpl
import com.sky.sport.commonui.data.ConnectivityCheckerImpl
import com.sky.sport.interfaces.accessibility.AccessibilityAnnouncer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val koinConnectivityDependencies = module {
    single<ConnectivityChecker> {
        ConnectivityCheckerImpl(androidContext())
    }
    single<ConnectedToTVChecker<Context>> {
        AndroidConnectedToTVChecker()
    }
    single<AccessibilityAnnouncer> {
        // androidContext() only resolves when Koin was started with an Android context. The
        // AccessibilityManager is looked up once, when this singleton is first built.
        AccessibilityAnnouncerImpl(androidContext().getSystemService(AccessibilityManager::class.java))
    }
}
