package com.sky.sport.notificationsui.di

import app.notificationsui.di.NotificationsDefinitionFactory
import app.notificationsui.di.RepositoryDefinitionFactory
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import com.sky.sport.notificationsui.viewmodel.NotificationsUiViewModel
import org.koin.dsl.module

/**
 * The production bindings of app/notificationsui/di/NotificationsModule (the Airship analytics
 * tracker, the notifications repository and view model), whose preview half doesn't build; the
 * snapshot module is empty.
 */
val notificationsUiDependencies = module {
    single<AirshipAnalyticsTracker>(definition = NotificationsDefinitionFactory.trackerDefinition)
    single<NotificationsUiRepository>(definition = RepositoryDefinitionFactory.instance)
    factory<NotificationsUiViewModel>(definition = NotificationsDefinitionFactory.viewModelDefinition)
}

val snapshotPreviewNotificationsUiDependencies = module {
}
