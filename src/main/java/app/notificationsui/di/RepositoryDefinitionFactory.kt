package app.notificationsui.di

import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function to create the NotificationsUiRepository instance.
 */
internal object RepositoryDefinitionFactory {
    /**
     * Factory for creating the repository.
     */
    val instance: (Scope, ParametersHolder) -> NotificationsUiRepository = { _, _ ->
        NotificationsUiRepository()
    }
}
