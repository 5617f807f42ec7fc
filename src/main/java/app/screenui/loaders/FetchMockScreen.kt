/*
 * Waits the service's simulated network delay, then decodes the service's screen JSON text into a
 * Screen and wraps it as Right.
 */
package app.screenui.loaders

import arrow.core.Either
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.data.MockScreenService
import kotlinx.coroutines.delay

internal class FetchMockScreen(private val service: MockScreenService) {
    suspend operator fun invoke(): Either.Right<Screen> {
        delay(service.simulatedNetworkDelayMillis)
        val jsonString = service.loadScreenString()
        return Either.Right(
            service.json.decodeFromString(Screen.serializer(), jsonString),
        )
    }
}
