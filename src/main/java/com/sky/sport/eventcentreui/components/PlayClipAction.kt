package com.sky.sport.eventcentreui.components

import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.eventcentreui.utils.isAndroidThirteen
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * Action for playing a timeline clip.
 *
 * When [isAndroidThirteen] is true, this also marks the clip as fullscreen in the layout state manager.
 */
class PlayClipAction(
    private val viewModel: TimelineViewModel,
    private val clip: TimelineEventItem.Clip,
    private val layoutStateManager: WelvaZoLayoutStateManager,
) : () -> Unit {
    override fun invoke() {
        // This runs on every platform, so the clip becomes the playing one even when the flag
        // below is left alone.
        viewModel.clipBeingPlayedId.value = clip.uniqueId
        // This only ever sets the flag to true; it is never cleared here.
        if (isAndroidThirteen()) layoutStateManager.setFullScreenClip(true)
    }
}
