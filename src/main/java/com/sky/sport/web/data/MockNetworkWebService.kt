/*
 * Answers every web content request with a default-constructed WebModels after suspending for the
 * configured delay on the injected dispatcher, so callers always get a success and never an error.
 */
package com.sky.sport.web.data

import arrow.core.Either
import com.sky.sport.web.domain.WebModels
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MockNetworkWebService(
    private val simulatedNetworkDelayMillis: Long,
    private val ioDispatcher: CoroutineDispatcher,
) : WebService {
    override suspend fun webContent(url: String): Either.Right<WebModels> =
        withContext(ioDispatcher) {
            // Pretend to wait for the network before answering with mock content
            delay(simulatedNetworkDelayMillis)
            Either.Right(WebModels())
        }
}
