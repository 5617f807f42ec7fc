package app.notificationsui.di

import android.content.SharedPreferences
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import com.sky.sport.notificationsui.viewmodel.NotificationsUiViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions for the Notifications UI dependencies.
 */
internal object NotificationsDefinitionFactory {
    /**
     * Factory for creating the AirshipAnalyticsTracker instance.
     */
    val trackerDefinition: (Scope, ParametersHolder) -> AirshipAnalyticsTracker = { scope, _ ->
        AirshipAnalyticsTracker(
            scope.get<SharedPreferences>(),
            scope.get<NotificationsManager>(),
        )
    }

    /**
     * Factory for creating the NotificationsUiViewModel instance.
     */
    val viewModelDefinition: (Scope, ParametersHolder) -> NotificationsUiViewModel = { scope, _ ->
        NotificationsUiViewModel(
            scope.get<NotificationsUiRepository>(),
            scope.get<NotificationsManager>(),
            scope.get<NotificationPermissions>(),
        )
    }

    /**
     * Factory to create the NotificationsUiViewModel instance in preview mode.
     */
    val previewViewModelDefinition: (Scope, ParametersHolder) -> NotificationsUiViewModel = { scope, _ ->
        NotificationsUiViewModel(
            scope.get<NotificationsUiRepository>(),
            scope.get<NotificationsManager>(),
            scope.get<NotificationPermissions>(),
        )
    }
}
