/*
 * Sends its stored message to the analytics contract as shown to the user, once for each track()
 * call.
 */
package errorui.compose

import com.sky.sport.analyticsui.AnalyticsContract

class ErrorMessageTracker(
		private val contract: AnalyticsContract,
		private val message: String,
) {

	fun track() {
		contract.trackErrorMessageShowToUser(message = message)
	}
}
