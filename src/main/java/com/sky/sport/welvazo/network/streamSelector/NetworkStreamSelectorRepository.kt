/*
 * Turns a stream selector request into a cold flow of Resource values. When offline it emits
 * NoInternet without a request; when online it calls StreamSelectorService and maps a Left result
 * or any upstream exception to BfFUnreachable. The fetch runs on ioDispatcher through flowOn,
 * while the onEach logging placed after it runs in the collector's context.
 */
package com.sky.sport.welvazo.network.streamSelector

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import com.sky.sport.interfaces.crashreporter.CrashReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class NetworkStreamSelectorRepository(
    internal val streamSelectorService: StreamSelectorService,
    private val ioDispatcher: CoroutineDispatcher,
    internal val crashReporter: CrashReporter,
) : StreamSelectorRepository {
    /**
     * Each collection runs the block again, so collecting twice makes two requests, and each
     * collection yields exactly one Resource.
     */
    override fun streamSelectorContent(
        url: String,
        isConnected: Boolean,
    ): Flow<Resource<ErrorType, StreamSelectorContent>> =
        flow<Resource<ErrorType, StreamSelectorContent>> {
            if (isConnected) {
                // Any BffError becomes BfFUnreachable; thrown exceptions are caught below and also become
                // BfFUnreachable.
                streamSelectorService.fetchStreamSelectorContent(url).fold(
                    ifLeft = { emit(Resource.Error(ErrorType.BfFUnreachable("Stream selector content failed to load"))) },
                    ifRight = { emit(Resource.Success(it)) },
                )
            } else {
                // No network call is made in this branch.
                emit(Resource.Error(ErrorType.NoInternet()))
            }
        }.catch { emit(Resource.Error(ErrorType.BfFUnreachable("Stream selector content failed to load"))) }
            .flowOn(ioDispatcher)
            .onEach { resource ->
                // Report failed loads to the crash reporter
                if (resource is Resource.Error) {
                    // This runs downstream of flowOn and catch, so both NoInternet and
                    // BfFUnreachable errors are logged with the same message.
                    crashReporter.recordLog("Stream selector content failed to load")
                }
            }
}
