package com.sky.sport.web.data

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.web.domain.WebModels
import com.sky.sport.web.domain.WebRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NetworkWebRepository(
    internal val webService: WebService,
    private val ioDispatcher: CoroutineDispatcher,
) : WebRepository {
    /**
     * Emits exactly one Resource per collection; a BffError and a thrown exception both become
     * BfFUnreachable for the url, so collectors can't tell them apart.
     */
    override fun loadWeb(url: String): Flow<Resource<ErrorType, WebModels>> =
        flow {
            webService.webContent(url).fold(
                ifLeft = { emit(Resource.Error(ErrorType.BfFUnreachable(url))) },
                ifRight = { webModels -> emit(Resource.Success(webModels)) },
            )
        }.catch {
            // Network or decode exceptions from webContent end here instead of failing the
            // collector.
            emit(Resource.Error(ErrorType.BfFUnreachable(url)))
        }
            .flowOn(ioDispatcher)
}
