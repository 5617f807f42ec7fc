/*
 * Renders the timeline for a navigation destination, taking its data url from the entry's "url"
 * argument. It passes through the image crop config and the action and back callbacks. The
 * animation scope is not used.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sports.logging.data.Log

class TimelineRouteComposable(
    val imageCropsConfig: ImageCropsConfig,
    val onTimelineAction: (WelvaZoCallToAction) -> Unit,
    val onTimelineBack: () -> Unit,
) : @Composable() (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ): Unit = when (val arguments = entry.arguments) {
        // Without an arguments bundle nothing is drawn.
        null -> { }
        else -> WelvaZoTimeline(
            welvaZoTimelineDataUrl = (arguments.getString("url") ?: "").apply {
                // A missing url becomes the empty string. Blank values are logged, but the
                // timeline is still composed with them.
                if (isBlank()) {
                    Log.e("WelvaZoContentComponent: welvaZoDataUrl is not set for timeline screen")
                }
            },
            imageCropsConfig = imageCropsConfig,
            onTimelineAction = onTimelineAction,
            onTimelineBack = onTimelineBack,
        )
    }
}
