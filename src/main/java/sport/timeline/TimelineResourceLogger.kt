/*
 * Logs a timeline Resource. An error is printed, and a success whose items include an Unknown
 * event is recorded once in the repository's crash reporter.
 */
package sport.timeline

import com.sky.sport.common.domain.Resource
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.welvazo.network.timeline.NetworkTimelineRepository

class TimelineResourceLogger(private val repository: NetworkTimelineRepository) {

    fun log(resource: Resource<out Any, out Any>) {
        if (resource is Resource.Error<*>) {
            println(resource.error.toString())
        }
        // Any Success passed here must carry TimelineContent, or the cast below throws; a resource
        // that is neither Error nor Success is ignored.
        if (resource is Resource.Success<*>) {
            // report timelines that contain an event of an unknown type
            val timelineContent = resource.data as TimelineContent
            // One log line per resource, however many Unknown items there are, because any stops
            // at the first match.
            if (timelineContent.items.any { it is TimelineEventItem.Unknown }) {
                repository.crashReporter.recordLog("Unknown timeline event type")
            }
        }
    }
}
