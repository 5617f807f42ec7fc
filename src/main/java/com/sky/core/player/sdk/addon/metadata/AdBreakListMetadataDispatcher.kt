/*
 * Dispatches, by an integer variant fixed at construction, either to one of three adapter
 * callbacks that receive the stored ad break list or to one of two carousel previews that render
 * it. The instance is called as a two-argument function whose argument types depend on the
 * variant: an adapter and metadata for 0 to 2, a Composer and change flags otherwise.
 */
package com.sky.core.player.sdk.addon.metadata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.sport.screenui.ui.carouselList.`ComposableSingletons$CarouselListComponentKt`
import com.sky.sport.screenui.ui.carouselList.ShowContentCarousel
import kotlinx.collections.immutable.toImmutableList

/**
 * Contains the metadata dispatchers that take a list and pass through it to the adapter,
 * and the carousel preview contents that show the same list.
 */
class AdBreakListMetadataDispatcher(
    val variant: Int,
    val adBreaks: List<AdBreakData>,
) : (Any, Any) -> Any? {

    /**
     * Shows the ad breaks, copied to an immutable list, with false and the getLambda_2 content.
     */
    @Suppress("UNCHECKED_CAST")
    private val carouselPreview: @Composable () -> Unit = {
        ShowContentCarousel(
            adBreaks.toImmutableList(),
            false,
            `ComposableSingletons$CarouselListComponentKt`.INSTANCE.`getLambda_2$screen_ui_release`() as @Composable () -> Unit,
            0,
        )
    }

    /**
     * Differs only in passing true and the getLambda_1 content; it serves every variant other than
     * 0 to 3.
     */
    @Suppress("UNCHECKED_CAST")
    private val recommendedCarouselPreview: @Composable () -> Unit = {
        ShowContentCarousel(
            adBreaks.toImmutableList(),
            true,
            `ComposableSingletons$CarouselListComponentKt`.INSTANCE.`getLambda_1$screen_ui_release`() as @Composable () -> Unit,
            0,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any, argument: Any): Any? {
        // Arguments are cast per branch, so a wrong type throws ClassCastException; variant 7 with
        // a Composer and 0 runs the recommended preview.
        return when (variant) {
            onAdBreakDataReceived -> (receiver as AddonMetadataAdapter<Any?>).onAdBreakDataReceived(
                argument,
                adBreaks,
            )
            onAdBreaksForPlaybackStartReceived -> (receiver as AddonMetadataAdapter<Any?>).onAdBreaksForPlaybackStartReceived(
                argument,
                adBreaks,
            )
            onSessionVideoStartUpTimeGathered -> (receiver as AddonMetadataAdapter<Any?>).onSessionVideoStartUpTimeGathered(
                argument,
                adBreaks,
            )
            // The preview variants are called with the composer and its change flags
            showFullVersionAdBreaksCarousel -> (carouselPreview as (Composer, Int) -> Unit)(
                receiver as Composer,
                (argument as Number).toInt(),
            )
            else -> (recommendedCarouselPreview as (Composer, Int) -> Unit)(
                receiver as Composer,
                (argument as Number).toInt(),
            )
        }
    }

    /**
     * No code names the recommended preview.
     */
    companion object {
        val onAdBreakDataReceived = 0
        val onAdBreaksForPlaybackStartReceived = 1
        val onSessionVideoStartUpTimeGathered = 2
        val showFullVersionAdBreaksCarousel = 3
    }
}
