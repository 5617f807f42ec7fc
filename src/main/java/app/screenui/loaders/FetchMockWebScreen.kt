/*
 * Decodes the service's web screen JSON text into a WebScreen after the simulated network delay,
 * returning it as Right.
 */
package app.screenui.loaders

import arrow.core.Either
import com.sky.sport.screen.domain.WebScreen
import com.sky.sport.screenui.data.MockScreenService
import kotlinx.coroutines.delay

internal class FetchMockWebScreen(private val service: MockScreenService) {
    suspend operator fun invoke(): Either.Right<WebScreen> {
        delay(service.simulatedNetworkDelayMillis)
        val jsonString = service.loadWebScreenString()
        // Decoding errors are thrown, never returned as Left.
        return Either.Right(service.json.decodeFromString(WebScreen.serializer(), jsonString))
    }
}
