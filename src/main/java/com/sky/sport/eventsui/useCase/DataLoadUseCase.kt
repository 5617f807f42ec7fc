/*
 * Loads a T from a url, emitting Resource states as a flow.
 */
package com.sky.sport.eventsui.useCase

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.Flow

interface DataLoadUseCase<T> {
    fun load(url: String): Flow<Resource<ErrorType, T>>
}
