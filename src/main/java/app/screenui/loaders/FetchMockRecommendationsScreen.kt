/*
 * Builds a mock recommendations screen after the service's simulated network delay, using tiles
 * from the service's tile parameter provider with images added, and no analytics.
 */
package app.screenui.loaders

import arrow.core.Either
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Breakpoints
import com.sky.sport.common.domain.model.screen.BreakpointsSub
import com.sky.sport.common.domain.model.screen.TileSpan
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.data.MockNetworkRecommendationsService
import kotlinx.coroutines.delay

internal class FetchMockRecommendationsScreen(private val service: MockNetworkRecommendationsService) {
    suspend operator fun invoke(): Either.Right<Screen> {
        delay(service.simulatedNetworkDelayMillis)
        val values = service.tileParameterProvider.values
        // Pads the list with twenty copies of the last value, so three provider values give 23
        // tiles; an empty provider makes last() throw NoSuchElementException.
        val tiles = values.toList() + (0 until 20).map { values.last() }
        // Every breakpoint uses a tile span of "1", and addImages is reached through the service's
        // scope.
        return Either.Right(
            Screen(
                Analytics.EMPTY,
                with(service) { tiles.addImages() },
                Breakpoints(
                    BreakpointsSub(TileSpan("1"), TileSpan("1"), TileSpan("1")),
                    BreakpointsSub(TileSpan("1"), TileSpan("1"), TileSpan("1")),
                    BreakpointsSub(TileSpan("1"), TileSpan("1"), TileSpan("1")),
                ),
            ),
        )
    }
}
