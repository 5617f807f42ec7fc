/*
 * A composable entry point for one timeline clip, which holds no state of its own and passes its
 * five inputs straight to the clip builder.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable

import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * Renders a timeline clip by delegating to [BuildClip].
 */
@Composable
fun TimelineClipComposable(
    clip: TimelineEventItem.Clip,
    index: Int,
    viewModel: TimelineViewModel,
    imageCropsConfig: ImageCropsConfig,
    layoutStateManager: WelvaZoLayoutStateManager,
) {
    // viewModel is handed on as timelineViewModel, while every other argument keeps its own name.
    BuildClip(
        clip = clip,
        index = index,
        timelineViewModel = viewModel,
        imageCropsConfig = imageCropsConfig,
        layoutStateManager = layoutStateManager
    )
}
