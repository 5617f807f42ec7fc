/*
 * Captures every argument needed to render a TimelineClip and replays them each time it is invoked
 * as a composable function. Holding the values in fields lets one object be handed to any slot
 * that expects a @Composable () -> Unit, and every invocation draws the clip from the same
 * captured data.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import com.sky.sport.group.video.VideoLauncher

internal class TimelineClipComposableLambda(
    private val video: Component.Link.Video,
    private val title: String,
    private val subtitle: String?,
    private val images: Images,
    private val label: String?,
    private val description: String?,
    private val viewModel: TimelineViewModel,
    private val onClick: () -> Unit,
    private val onAction: (Component.Link.Video) -> Unit,
    private val onFullscreen: () -> Unit,
    private val onBack: () -> Unit,
    private val analytics: Analytics,
    private val imageCropsConfig: ImageCropsConfig,
    private val modifier: Modifier,
    private val videoLauncher: VideoLauncher,
    private val layoutStateManager: WelvaZoLayoutStateManager
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so their order must match TimelineClip's parameter list;
        // swapping two values of the same type, such as title and subtitle or any of the () ->
        // Unit callbacks, would still compile but mix them up.
        TimelineClip(
            video,
            title,
            subtitle,
            images,
            label,
            description,
            viewModel,
            onClick,
            onAction,
            onFullscreen,
            onBack,
            analytics,
            imageCropsConfig,
            modifier,
            videoLauncher,
            layoutStateManager
        )
    }
}
