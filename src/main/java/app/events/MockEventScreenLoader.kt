/*
 * Waits for the service's simulated network delay, then decodes the service's event-screen JSON
 * with its Json instance and wraps the result as Right. A decoding failure is thrown as an
 * exception rather than returned as a Left.
 */
package app.events

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.eventsui.data.MockEventScreenService
import com.sky.sports.events.domain.EventScreen
import kotlinx.coroutines.delay

class MockEventScreenLoader(private val service: MockEventScreenService) {
    suspend operator fun invoke(): Either<BffError, EventScreen> {
        delay(service.simulatedNetworkDelayMillis)
        val screenJson = service.loadEventScreenString()
        return Either.Right(service.json.decodeFromString(EventScreen.serializer(), screenJson))
    }
}
