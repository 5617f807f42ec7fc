/*
 * Koin modules that bind NotificationsManager: the production module builds the Airship-backed
 * implementation, and the preview module supplies the no-op mock.
 */
package com.sky.sport.notifications.di

import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.notifications.NotificationsManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val notificationDependencies = module {
    single<NotificationsManager> {
        // The two get() calls resolve SharedPreferences and AuthTokenProvider in constructor
        // order.
        NotificationsManagerImpl(androidContext(), get(), get())
    }
}

// Previews and snapshot tests use the no-op manager.
val snapshotPreviewNotificationsDependencies = module {
    single<NotificationsManager> {
        MockNotificationsManager()
    }
}
