/*
 * Boots the application: on creation it first checks the device model, then starts Koin dependency
 * injection with the app modules, then resolves and initialises notifications, trackers and video
 * analytics in that order. Each dependency is fetched lazily from the Koin scope, so every lookup
 * must come after startKoin has run. Firebase remote config setup comes last, and only when
 * trackers report Firebase or Adobe enabled.
 */
package com.sky.sport.group

import android.app.Application
import com.sky.sport.group.domain.UnsupportedDeviceManager
import com.sky.sport.group.domain.UnsupportedDeviceManagerImpl
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.interfaces.video.VideoAnalytics
import com.sky.sport.remoteconfig.FirebaseRemoteConfigReporter
import com.sky.sports.logging.data.Logger
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin

/**
 * Opts in to Koin APIs marked internal that are called below.
 */
@OptIn(KoinInternalApi::class)
class App: Application() {
    private val unsupportedDeviceManager: UnsupportedDeviceManager = UnsupportedDeviceManagerImpl

    private fun startupKoin() {
        startKoin {
            androidContext(this@App)
            modules(getAppModules())
        }
    }

    override fun onCreate() {
        // Runs before super.onCreate and before Koin starts, so this check cannot rely on injected
        // dependencies.
        unsupportedDeviceManager.checkDeviceModel()

        super.onCreate()
        startupKoin()
        val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoinScope().get<Logger>()
        }
        // crashReporter
        val crashReporter: CrashReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoinScope().get<CrashReporter>()
        }
        // 1. notificationsManager
        val notificationsManager: NotificationsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoinScope().get<NotificationsManager>()
        }
        // Passing crashReporter here is its first read, so its lazy Koin lookup happens at this
        // point.
        notificationsManager.initialise(crashReporter)

        // 2. trackers
        val trackers: Trackers by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoinScope().get<Trackers>()
        }
        trackers.initialise()

        // 3. video analytics
        val videoAnalytics: VideoAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoinScope().get<VideoAnalytics>()
        }
        videoAnalytics.initVideoAnalytics()

        // When this returns false, the remote config reporter is never resolved from Koin.
        if (trackers.firebaseOrAdobeIsEnabled()) {
            val firebaseConfigReporter: FirebaseRemoteConfigReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                getKoinScope().get<FirebaseRemoteConfigReporter>()
            }
            firebaseConfigReporter.setUpFirebaseRemoteConfig()
        }
    }
}
