/*
 * Builds cold flows that load deep link or notification data as Resource values. Each flow's body
 * is an object given this repository together with the request, and the repository exposes its
 * service and connectivity checker publicly. Nothing runs until a flow is collected. Exceptions
 * thrown upstream of catch go to the matching error handler.
 */
package com.sky.sport.deeplinkui

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.DeepLinkRepository
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import deeplinkflows.LoadDeepLinkErrorHandler
import deeplinkflows.LoadDeepLinkFlow
import deeplinkflows.LoadNotificationErrorHandler
import deeplinkflows.LoadNotificationFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeepLinkRepositoryImpl(
    val deepLinkService: DeepLinkService,
    private val ioDispatcher: CoroutineDispatcher,
    val connectivityChecker: ConnectivityChecker
) : DeepLinkRepository {

    /**
     * Load Deep Link Flow
     *
     * Runs [LoadDeepLinkFlow] on the IO dispatcher, errors are handled by
     * [LoadDeepLinkErrorHandler]
     */
    override fun loadDeepLink(
        url: String,
        actionData: Map<String, String>
    ): Flow<Resource<ErrorType, DeepLinkDto>> {
        // Because catch sits before flowOn, both the body and the error handler run on
        // ioDispatcher, while the collector receives values in its own context.
        return flow(LoadDeepLinkFlow(this, url, actionData))
            .catch(LoadDeepLinkErrorHandler())
            .flowOn(ioDispatcher)
    }

    /**
     * Load Notification Flow
     *
     * Runs [LoadNotificationFlow] on the IO dispatcher, errors are handled by
     * [LoadNotificationErrorHandler]
     */
    override fun loadNotification(
        url: String,
        actionData: NotificationPayloadDto
    ): Flow<Resource<ErrorType, DeepLinkDto>> {
        // Same operator order as loadDeepLink, with the notification payload passed to the body
        // instead of an action map.
        return flow(LoadNotificationFlow(this, url, actionData))
            .catch(LoadNotificationErrorHandler())
            .flowOn(ioDispatcher)
    }
}
