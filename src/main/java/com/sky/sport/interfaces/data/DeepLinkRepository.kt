/*
 * Resolves a URL, plus either string action data or a notification payload, into a DeepLinkDto,
 * emitted as a flow of Resource values typed with ErrorType.
 */
package com.sky.sport.interfaces.data

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import kotlinx.coroutines.flow.Flow

interface DeepLinkRepository {
    fun loadDeepLink(
        url: String,
        actionData: Map<String, String>
    ): Flow<Resource<ErrorType, DeepLinkDto>>

    fun loadNotification(
        url: String,
        actionData: NotificationPayloadDto
    ): Flow<Resource<ErrorType, DeepLinkDto>>
}
