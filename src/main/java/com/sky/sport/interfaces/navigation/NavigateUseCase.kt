/*
 * Callable use case that acts on a deep link given as a DeepLinkDto.
 */
package com.sky.sport.interfaces.navigation

import com.sky.sport.interfaces.data.dto.DeepLinkDto

interface NavigateUseCase {
    operator fun invoke(
        deepLinkDto: DeepLinkDto,
    )
}
