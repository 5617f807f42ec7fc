/*
 * Defines the deep-link lookup contract: each call posts to a URL and yields either a BffError or
 * a DeepLinkDto.
 */
package com.sky.sport.deeplinkui.data

import androidx.annotation.Keep

import arrow.core.Either

import com.sky.sport.common.domain.BffError
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto

@Keep
interface DeepLinkService {

    suspend fun deepLinkContent(
        url: String,
        data: Map<String, String>,
    ): Either<BffError, DeepLinkDto>

    suspend fun notificationContent(
        url: String,
        data: NotificationPayloadDto,
    ): Either<BffError, DeepLinkDto>
}
