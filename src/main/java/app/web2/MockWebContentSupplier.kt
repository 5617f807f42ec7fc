/*
 * Supplies fixed WebModels after the delay set on MockNetworkWebService, without making any real
 * request.
 */
package app.web2

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.web.data.MockNetworkWebService
import com.sky.sport.web.domain.WebModels
import kotlinx.coroutines.delay

class MockWebContentSupplier(private val service: MockNetworkWebService) {
    // Waits for the simulated network delay, then returns fixed sample content.
    suspend fun webContent(): Either<BffError, WebModels> {
        // delay is cancellable, so cancelling the caller during the wait ends the call without a
        // result.
        delay(service.simulatedNetworkDelayMillis)
        // The result is always Right, so callers never receive a BffError from here.
        return Either.Right(WebModels(
            webTitle = "Sample.html",
            webDescription = "Sample",
            homePageContent = "",
            pageSearchView = emptyList(),
        ))
    }
}
