package app.notificationsui.di

import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.notificationsui.previewproviders.NotificationsParameterPreviewProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function to create the NotificationsUiRepository instance in preview mode.
 */
internal object PreviewRepositoryDefinitionFactory {
    /**
     * Factory for creating preview repository.
     */
    val instance: (Scope, ParametersHolder) -> NotificationsUiRepository = { _, _ ->
        // In preview mode, use repository with sample preview data
        NotificationsUiRepository(
            NotificationsParameterPreviewProvider().values.first(),
        )
    }
}
