/*
 * Turns a timeline request into a cold flow of Resource values. Offline calls emit NoInternet
 * without fetching, and online calls go through TimelineService. A Left result or any upstream
 * exception becomes BfFUnreachable. The fetch runs on ioDispatcher via flowOn, and failures are
 * logged afterwards in the collector's context.
 */
package com.sky.sport.welvazo.network.timeline

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.interfaces.crashreporter.CrashReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class NetworkTimelineRepository(
    internal val timelineService: TimelineService,
    private val ioDispatcher: CoroutineDispatcher,
    internal val crashReporter: CrashReporter,
) : TimelineRepository {
    override fun timelineContent(
        url: String,
        isConnected: Boolean,
    ): Flow<Resource<ErrorType, TimelineContent>> =
        flow<Resource<ErrorType, TimelineContent>> {
            // Each collection re-evaluates this branch and makes a fresh request, emitting a
            // single Resource.
            if (isConnected) {
                // Any BffError or thrown exception becomes BfFUnreachable.
                timelineService.fetchTimeline(url).fold(
                    ifLeft = { emit(Resource.Error(ErrorType.BfFUnreachable("Timeline content failed to load"))) },
                    ifRight = { emit(Resource.Success(it)) },
                )
            } else {
                emit(Resource.Error(ErrorType.NoInternet()))
            }
        }.catch { emit(Resource.Error(ErrorType.BfFUnreachable("Timeline content failed to load"))) }
            .flowOn(ioDispatcher)
            .onEach { resource ->
                // Report failed loads to the crash reporter
                if (resource is Resource.Error) {
                    // Placed after flowOn and catch, so offline and unreachable errors alike are
                    // logged with this one message.
                    crashReporter.recordLog("Timeline content failed to load")
                }
            }
}
