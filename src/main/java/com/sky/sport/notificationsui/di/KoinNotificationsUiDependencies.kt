package com.sky.sport.notificationsui.di

import app.notificationsui.di.NotificationsModule
import org.koin.dsl.module

/**
 * The production bindings of app/notificationsui/di/NotificationsModule (the Airship analytics
 * tracker, the notifications repository and view model); the snapshot module is empty.
 */
val notificationsUiDependencies = module {
    NotificationsModule.productionModule(this)
}

val snapshotPreviewNotificationsUiDependencies = module {
}
