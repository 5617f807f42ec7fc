/*
 * Builds a mock preferences search screen by waiting the service's simulated network delay and
 * then decoding the JSON text that the service supplies.
 */
package app.screenui.loaders

import arrow.core.Either
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.screenui.data.MockScreenService
import kotlinx.coroutines.delay

internal class FetchMockPreferencesSearchScreen(private val service: MockScreenService) {
    suspend operator fun invoke(): Either.Right<EntityPreferenceScreen> {
        delay(service.simulatedNetworkDelayMillis)
        val jsonString = service.loadPreferencesSearchScreenString()
        // A decoding failure throws rather than producing a Left, so the result type can only ever
        // be Right.
        return Either.Right(
            service.json.decodeFromString(EntityPreferenceScreen.serializer(), jsonString),
        )
    }
}
