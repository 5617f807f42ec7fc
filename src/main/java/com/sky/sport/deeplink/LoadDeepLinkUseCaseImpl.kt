/*
 * Loads the DTO for a deep-link or notification action from the repository, with both kinds
 * requesting the same notifications endpoint built from baseUrl.
 */
package com.sky.sport.deeplink

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.DeepLinkRepository
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.notification.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class LoadDeepLinkUseCaseImpl(
    private val deepLinkRepository: DeepLinkRepository,
    private val baseUrl: String
) : LoadDataUseCase {

    /**
     * Drops "config/" from baseUrl when present, otherwise returns url unchanged; for example
     * "api/config/" becomes "api/", so url() gives "api/notifications".
     */
    private fun cleanUrl(url: String): String = when (baseUrl.contains(CONFIG_DASH)) {
        true -> baseUrl.replace(CONFIG_DASH, "")
        false -> url
    }

    private fun url(): String = "${cleanUrl(baseUrl)}$NOTIFICATIONS"

    /**
     * None gets a single-item Error flow instead of a repository call; the DeepLinkActionManager
     * above filters None out before calling.
     */
    override operator fun invoke(action: Action): Flow<Resource<ErrorType, DeepLinkDto>> = when (action) {
        is Action.DeepLink -> deepLinkRepository.loadDeepLink(url(), action.data)
        is Action.Notification -> deepLinkRepository.loadNotification(url(), action.data)
        is Action.None -> flowOf(Resource.Error(ErrorType.BfFError("debug message", "Action none is not a valid action")))
    }

    companion object {

        const val NOTIFICATIONS = "notifications"
        const val CONFIG_DASH = "config/"
    }
}
