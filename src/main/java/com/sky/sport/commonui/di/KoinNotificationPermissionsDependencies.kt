/*
 * Binds NotificationPermissions in two Koin modules. The real one builds
 * NotificationPermissionsImpl, and the preview one supplies an inline object whose actions do
 * nothing.
 */
package com.sky.sport.commonui.di

import com.sky.sport.commonui.permissions.NotificationPermissionsImpl
import com.sky.sport.di.isNonMinifiedRelease
import android.content.Context
import com.sky.sport.commonui.permissions.NotificationPermissions
import org.koin.dsl.module

val notificationPermissionsDependencies = module {
    single<NotificationPermissions> {
        // The flag is resolved from the graph under the isNonMinifiedRelease qualifier, so a
        // module that defines that qualified value must also be loaded.
        NotificationPermissionsImpl(isNonMinifiedRelease = get(isNonMinifiedRelease))
    }
}

/**
 * Stands in for [NotificationPermissionsImpl] in snapshot previews; notifications always count as enabled.
 */
val snapshotPreviewNotificationPermissionsDependencies = module {
    single<NotificationPermissions> {
        object : NotificationPermissions {
            /**
             * Neither requesting permissions nor opening settings touches the system in this
             * binding.
             */
            override fun requestNotificationPermissionsIfNeeded(applicationContext: Context) {
            }

            override fun areNotificationsEnabled(applicationContext: Context): Boolean {
                return true
            }

            override fun launchPhoneNotificationSettings(applicationContext: Context) {
            }
        }
    }
}
