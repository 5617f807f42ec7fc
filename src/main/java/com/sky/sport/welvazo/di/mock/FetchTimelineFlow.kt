/*
 * Fetches one timeline through the service and emits the outcome to the given collector as a
 * Resource. A Right becomes Success holding the timeline, while a Left is destructured into code
 * and message and wrapped as a BfFError. Each call emits exactly one value.
 */
package com.sky.sport.welvazo.di.mock

import arrow.core.Either

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.network.timeline.TimelineService

import kotlinx.coroutines.flow.FlowCollector

class FetchTimelineFlow(
    private val service: TimelineService,
    private val timelineId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<ErrorType, TimelineContent>>) {
        val timeline: Resource<ErrorType, TimelineContent> = when (val result = service.fetchTimeline(timelineId)) {
            is Either.Right -> Resource.Success(result.value)
            is Either.Left -> {
                val (code, message) = result.value
                Resource.Error(ErrorType.BfFError(code, message))
            }
        }
        collector.emit(timeline)
    }
}
