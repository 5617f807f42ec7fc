package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

/**
 * Renders a text timeline item as a headline, with the live indicator always off, whatever the
 * item holds.
 */
internal class TimelineEventHeadlinePreviewContent(
    private val item: TimelineEventItem.Text,
) {
    @Composable
    operator fun invoke() {
        TimelineEvent(
            headline = item.headline,
            contentDescription = item.contentDescription,
            showLiveIndicator = false,
            badgeUrl = item.badgeUrl,
            description = item.description,
            time = item.displayTime,
        )
    }
}
