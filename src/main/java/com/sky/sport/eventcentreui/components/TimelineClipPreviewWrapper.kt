/*
 * Composable lambda that shows TimelineClipPreview for the clip it was built with.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

/**
 * Re-invokes TimelineClipPreview for the given clip when recomposed.
 */
class TimelineClipPreviewWrapper(
    private val clip: TimelineEventItem.Clip,
    private val changedFlags: Int,
) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        // The clip is fixed at construction, so every call shows the same clip.
        TimelineClipPreview(clip)
    }
}
