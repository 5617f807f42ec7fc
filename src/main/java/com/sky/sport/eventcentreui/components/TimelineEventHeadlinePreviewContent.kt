package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

/**
 * Renders a text timeline item as a headline, with its content always shown, whatever the item
 * holds.
 */
internal class TimelineEventHeadlinePreviewContent(
    private val item: TimelineEventItem.Text,
) {
    @Composable
    operator fun invoke() {
        TimelineEvent(
            headline = item.headline,
            contentDescription = item.contentDescription,
            hideContent = false,
            teamBadge = item.badgeUrl,
            body = item.description,
            subtitle = item.displayTime,
        )
    }
}
