/*
 * Suspends while collecting geo location results, storing the country code and starting the
 * streaming API on success.
 */
package app.streaming

import com.sky.sport.common.domain.Resource
import com.sky.sport.group.streaming.StreamingInitialisationManagerImpl
import kotlinx.coroutines.flow.collectLatest

public class GeoLocationInitJob(private val streamingInitialisationManagerImpl: StreamingInitialisationManagerImpl) {
	public suspend operator fun invoke() {
		// collectLatest cancels handling of an older result when a newer one arrives.
		streamingInitialisationManagerImpl.geoLocationRepository.returnGeoLocation().collectLatest {

			// Results that are neither Error nor Success are ignored.
			if (it is Resource.Error) {
				streamingInitialisationManagerImpl.crashReporter.recordException(Throwable("Unable to get users geo location from https://init.geo.example/"))
			} else if (it is Resource.Success) {
				// The country code is set before initialiseSpsApi runs, so that call can read it.
				streamingInitialisationManagerImpl.countryCode = it.data.geoip.countryCode
				streamingInitialisationManagerImpl.initialiseSpsApi()
			}
		}
	}
}
