/*
 * Previews a text event's headline alone, inside a Material surface.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

@Composable
fun TimelineEventHeadlineOnlyPreview(
    text: TimelineEventItem.Text,
) {
    Surface {
        // The call returns content that the trailing parentheses then invoke.
        TimelineEventHeadlinePreviewContent(text)()
    }
}
