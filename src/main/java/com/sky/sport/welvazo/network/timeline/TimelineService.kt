/*
 * Fetches timeline content from a URL, returning a backend BffError as Left.
 */
package com.sky.sport.welvazo.network.timeline

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.welvazo.domain.timeline.TimelineContent

interface TimelineService {
    suspend fun fetchTimeline(url: String): Either<BffError, TimelineContent>
}
