package app.notificationsui.di

import com.sky.sport.commonui.di.snapshotPreviewNotificationPermissionsDependencies
import com.sky.sport.notifications.di.snapshotPreviewNotificationsDependencies
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import com.sky.sport.notificationsui.viewmodel.NotificationsUiViewModel
import org.koin.core.module.Module

/**
 * Koin module for Notifications dependency injection.
 */
internal object NotificationsModule {
    /**
     * Module to configure Koin Dependency Injection for the production usage.
     */
    val productionModule: (Module) -> Unit = { module ->
        module.single<AirshipAnalyticsTracker>(definition = NotificationsDefinitionFactory.trackerDefinition)
        module.single<NotificationsUiRepository>(definition = RepositoryDefinitionFactory.instance)
        module.factory<NotificationsUiViewModel>(definition = NotificationsDefinitionFactory.viewModelDefinition)
    }

    /**
     * Module to configure Koin Dependency Injection for the preview usage.
     */
    val previewModule: (Module) -> Unit = { module ->
        // Include the preview dependencies
        module.includes(snapshotPreviewNotificationPermissionsDependencies)
        module.includes(snapshotPreviewNotificationsDependencies)

        module.single<NotificationsUiRepository>(definition = PreviewRepositoryDefinitionFactory.instance)
        module.factory<NotificationsUiViewModel>(definition = NotificationsDefinitionFactory.previewViewModelDefinition)
    }
}
