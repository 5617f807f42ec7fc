/*
 * Returns a fixed recommendations screen for any url, waiting simulatedNetworkDelayMillis on
 * ioDispatcher first to imitate a network call. The components come from the tile parameter
 * provider's values, and each Tile is given placeholder image URLs based on its position in that
 * list. Other component types pass through unchanged. The url is ignored, and every call returns
 * Right.
 */
package com.sky.sport.screenui.data

import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.screen.domain.RecommendationsService
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.ui.previewproviders.TileParameterProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class MockNetworkRecommendationsService(
    internal val simulatedNetworkDelayMillis: Long,
    internal val tileParameterProvider: TileParameterProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : RecommendationsService {
    /**
     * The delay and the list building both run on ioDispatcher, so a caller on the main thread
     * only suspends.
     */
    override suspend fun recommendations(url: String): Either<BffError, Screen> = withContext(ioDispatcher) {
        delay(simulatedNetworkDelayMillis)
        val tiles: List<Component> = tileParameterProvider.values.toList()
        Either.Right(Screen(components = tiles.addImages()))
    }

    /***
     * This method is just for generating mock test data. Each tile gets a placeholder image
     * from picsum.photos, chosen by its position in the list.
     *
     * https://picsum.photos/
     */
    internal fun List<Component>.addImages() : List<Component> =
        mapIndexed { index, component ->
            when (component) {
                is Component.Tile -> component.copy(
                    images = generateDummyImageUrl(index)
                )

                is Component.Unknown -> component

                is Component.EventTile -> component

                else -> component
            }
        }

    companion object {
        private const val EXTRA_TILES = 20
        private const val ID_MULTIPLIER = 11
        private const val IMAGE_WIDTH = 480
        private const val IMAGE_HEIGHT = 360

        /**
         * Spreads tiles across different placeholder ids: index 0 gives id 0, and index 3 gives id
         * 33, which becomes the id segment of both generated URLs.
         */
        private fun getId(index: Int): Int {
            return index * ID_MULTIPLIER
        }

        /**
         * Builds placeholder image URLs for the tile at [index]
         */
        fun generateDummyImageUrl(index: Int): Images =
            Images(
                "https://picsum.photos/id/${getId(index)}/${IMAGE_WIDTH}/${IMAGE_HEIGHT}",
                "https://picsum.photos/id/${getId(index)}/${IMAGE_WIDTH}/${IMAGE_HEIGHT}",
            )
    }
}
