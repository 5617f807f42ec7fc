/*
 * Turns the recommendations service call into a cold flow that emits a single Resource. The
 * service call and the error mapping run on ioDispatcher because flowOn is placed after catch. The
 * error logging in onEach runs in the collector's own context. Each new collection calls the
 * service again, because nothing is cached.
 */
package com.sky.sport.screenui.data

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.RecommendationsRepository
import com.sky.sport.screen.domain.RecommendationsService
import com.sky.sport.screen.domain.Screen
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal class NetworkRecommendationsRepository(
    internal val recommendationsService: RecommendationsService,
    private val ioDispatcher: CoroutineDispatcher,
) : RecommendationsRepository {

    /**
     * Emits exactly one Resource. A Left and any exception thrown by the service both become
     * ErrorType.BfFUnreachable.
     */
    override fun loadRecommendations(url: String): Flow<Resource<ErrorType, Screen>> = flow<Resource<ErrorType, Screen>> {
        // A Left is mapped to the same error as a thrown exception, so collectors cannot tell the
        // two apart. Both carry the requested url.
        recommendationsService.recommendations(url).fold(
            ifLeft = { emit(Resource.Error(ErrorType.BfFUnreachable(url))) },
            ifRight = { screen -> emit(Resource.Success(screen)) },
        )
    }
        .catch { emit(Resource.Error(ErrorType.BfFUnreachable(url))) }
        .flowOn(ioDispatcher)
        .onEach { resource ->
            if (resource is Resource.Error) {
                // Only a fixed message is logged. The url and the cause are not included.
                Log.e(IllegalStateException("Failed to load recommendations"))
            }
        }
}
