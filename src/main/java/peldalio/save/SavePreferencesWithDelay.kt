package peldalio.save

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.jalvelia.data.MockSavingPreferencesService
import com.sky.sport.jalvelia.data.PreferenceIds
import com.sky.sport.jalvelia.di.preferencesSuccessResponse
import kotlinx.coroutines.delay

// Mocks a network call to save preferences. Honours the service's configured
// simulatedNetworkDelayMillis and returns Either.Right on success or Either.Left(BffError) on failure.
class SavePreferencesWithDelay(
    private val service: MockSavingPreferencesService,
    private val ids: PreferenceIds,
) {

    private fun errorMessage() = "There's been an issue saving your preferences, please try again"

    suspend operator fun invoke(): Either<BffError, Any> {
        // The delay runs before the service check, so failures also wait the full simulated time.
        delay(service.simulatedNetworkDelayMillis)
        // Only the following ids are passed to the check.
        return if (service.loadPreferenceIds(ids.following)) {
            Either.Right(preferencesSuccessResponse)
        } else {
            // The same retry message fills both BffError fields.
            Either.Left(BffError(errorMessage(), errorMessage()))
        }
    }
}
