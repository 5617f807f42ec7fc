/*
 * Emits exactly one timeline Resource for an event into the collector it extends. When offline it
 * emits NoInternet without calling the service. Otherwise it awaits fetchTimeline(eventId) and
 * maps Left to BfFError and Right to Success.
 */
package sport.timeline

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.network.timeline.NetworkTimelineRepository
import kotlinx.coroutines.flow.FlowCollector

class TimelineFetchFlow(
    private val isOnline: Boolean,
    private val repository: NetworkTimelineRepository,
    private val eventId: String
) {

    suspend operator fun FlowCollector<Resource<ErrorType, TimelineContent>>.invoke() {

        // Connectivity is the value passed at construction, not checked here, so an instance built
        // offline always emits NoInternet.
        val result: Resource<ErrorType, TimelineContent> = if (isOnline) {
            val timelineServiceResult: Either<BffError, TimelineContent> =
                repository.timelineService.fetchTimeline(eventId)
            when (timelineServiceResult) {
                is Either.Left -> {
                    // Destructuring takes the error's first two components as the title and the
                    // message.
                    val (title, message) = timelineServiceResult.value
                    Resource.Error(ErrorType.BfFError(title, message))
                }
                is Either.Right -> Resource.Success(timelineServiceResult.value, false)
            }
        } else Resource.Error(ErrorType.NoInternet())

        emit(result)
    }
}
