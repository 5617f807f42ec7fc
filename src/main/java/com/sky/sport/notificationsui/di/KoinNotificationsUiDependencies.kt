package com.sky.sport.notificationsui.di

import org.koin.dsl.module

/**
 * Both modules are empty, so loading them registers no definitions.
 */
val notificationsUiDependencies = module {
}

val snapshotPreviewNotificationsUiDependencies = module {
}
