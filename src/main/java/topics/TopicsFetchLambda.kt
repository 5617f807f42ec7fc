/*
 * Suspend function object that fetches topics for the stored request, reading topicsManager from
 * the holder at each call.
 */
package topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse

class TopicsFetchLambda(
    private val topicsManagerHolder: TopicsManagerHolder,
    private val request: GetTopicsRequest,
    ) {
        suspend operator fun invoke(): GetTopicsResponse {
            return topicsManagerHolder.topicsManager.getTopics(request)
        }
    }
