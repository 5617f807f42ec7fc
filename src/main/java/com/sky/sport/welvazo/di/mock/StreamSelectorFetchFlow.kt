/*
 * Turns one stream selector fetch into exactly one emission on the receiving flow collector:
 * Success with the content for Right, or an Error wrapping the code and message as a BfFError for
 * Left.
 */
package com.sky.sport.welvazo.di.mock

import arrow.core.Either
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Written as a FlowCollector extension so it can be called inside a flow builder; it suspends
 * until the service returns.
 */
suspend fun FlowCollector<Resource<ErrorType, StreamSelectorContent>>.streamSelectorFetchFlow(
    service: StreamSelectorService,
    contentKey: String
) {
    emit(when (val result = service.fetchStreamSelectorContent(contentKey)) {
        is Either.Right -> {
            val value: StreamSelectorContent = result.value
            Resource.Success(value)
        }
        is Either.Left -> {
            // Takes the error's first two components as code and message.
            val (code, message) = result.value
            Resource.Error(ErrorType.BfFError(code, message))
        }
    })
}
