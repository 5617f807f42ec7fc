/*
 * Re-navigates to the current screen once a pause has lasted longer than a set interval.
 * onPauseOrDispose turns the interval saved by the last invoke into a deadline, and a later invoke
 * checks the clock against that deadline. Routes with ignored prefixes are skipped.
 */
package com.sky.sport.common.useCase

import androidx.annotation.VisibleForTesting
import com.sky.sport.common.domain.provider.TimeProvider
import kotlinx.datetime.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ReloadContentUseCaseImpl(
    private val timeProvider: TimeProvider,
    private val dynamicScreenUrlRepository: DynamicScreenUrlRepository,
) : ReloadContentUseCase {
    private var intervalTime: Int? = null

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var resumeAfter: Instant? = null

    override fun invoke(
        getCurrentRoute: () -> String?,
        navigateToRoute: (route: String) -> Unit,
        interval: Int?,
        ignoredRoutes: List<String>,
        dynamicRoute: String,
    ) {

        var currentRoute = getCurrentRoute()
        // A dynamic route is replaced by the last stored dynamic screen URL.
        if (currentRoute?.startsWith(dynamicRoute) == true) {
            // If no URL has been stored, this is null and no navigation happens.
            currentRoute = dynamicScreenUrlRepository.url
        }

        // Saved for the next onPauseOrDispose, where a null interval clears the deadline, so no
        // refresh follows.
        intervalTime = interval
        if (currentRoute != null && shouldRefresh(currentRoute, ignoredRoutes)) {
            navigateToRoute(currentRoute)
        }
    }

    override fun onPauseOrDispose() {
        // For example, an interval of 60 with a pause at 100s gives 160s; invoke at 170s
        // refreshes, while invoke at 150s does not.
        resumeAfter = intervalTime?.let { interval ->
            timeProvider.now + interval.toDuration(DurationUnit.SECONDS)
        }
    }

    @VisibleForTesting
    fun shouldRefresh(route: String?, ignoredRoutes: List<String>): Boolean {
        ignoredRoutes.forEach {
            // This is a prefix match, so an ignored "live" also skips "live/scores".
            if (route?.startsWith(it) == true) {
                return false
            }
        }
        val resumeTime = resumeAfter
        // A null deadline means no pause has been recorded yet.
        return resumeTime != null && timeProvider.now > resumeTime
    }
}
