/*
 * Fetches stream selector content from a URL, with a backend BffError as the Left result.
 */
package com.sky.sport.welvazo.network.streamSelector

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent

interface StreamSelectorService {
    suspend fun fetchStreamSelectorContent(url: String): Either<BffError, StreamSelectorContent>
}
