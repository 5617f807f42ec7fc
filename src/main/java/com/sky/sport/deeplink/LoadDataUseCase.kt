/*
 * Contract for turning an Action into a flow of load results, each an ErrorType failure or a
 * DeepLinkDto.
 */
package com.sky.sport.deeplink

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.notification.Action
import kotlinx.coroutines.flow.Flow

interface LoadDataUseCase {
    operator fun invoke(action: Action): Flow<Resource<ErrorType, DeepLinkDto>>
}
