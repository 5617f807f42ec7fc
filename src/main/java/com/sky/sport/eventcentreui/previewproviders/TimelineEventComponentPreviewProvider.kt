/*
 * Builds one sample timeline for Compose previews: a single TimelineContent holding five event
 * items, with unique ids "0" to "4", that mixes one video clip with four text events.
 */
package com.sky.sport.eventcentreui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

/**
 * Text items are built by position: after the id come a text, two optional strings, an optional
 * image URL and a content description. The four text items cover different null cases. Item 0 sets
 * every field, item 2 leaves out the URL, item 3 leaves out both optional strings and the URL, and
 * item 4 leaves out both optional strings but keeps the URL.
 */
class TimelineEventComponentPreviewProvider : PreviewParameterProvider<TimelineContent> {
    /**
     * TimelineListComponentPreviewProvider flattens these items into its success state and takes
     * the first element as the last success state for its no-internet error, so changes here also
     * change those previews.
     */
    override val values =
        sequenceOf(
            TimelineContent(
                items = listOf(
                    TimelineEventItem.Text(
                        "0",
                        "GOAL! 1-0",
                        "McAtee",
                        "34'",
                        "https://badges.example/football/badges/96/598.png",
                        "Content description provided by BfF 1",
                    ),
                    TimelineEventItem.Clip(
                        uniqueId = "1",
                        headline = "Ayew gets a second as Palace continue to shine",
                        link = Component.Link.Video(
                            accountId = "brightcove-sport-gb",
                            authEndpoint = Component.Link.Video.AuthEndpoint.Token,
                            originator = "",
                            videoId = "",
                            videoLength = 93,
                        ),
                        images = Images(
                            "https://images.example/image_1.jpg?20230904114355",
                            "https://images.example/image_1.jpg?20230904114355",
                        ),
                        videoDuration = "01:33",
                        contentDescription = "Video, Ayew gets a second as Palace continue to shine, duration 1 minutes and 33 seconds",
                        analytics = Analytics.EMPTY,
                    ),
                    TimelineEventItem.Text(
                        "2",
                        "GOAL! 1-0",
                        "McAtee",
                        "34'",
                        null,
                        "Content description provided by BfF 2",
                    ),
                    TimelineEventItem.Text(
                        "3",
                        "GOAL! 1-0",
                        null,
                        null,
                        null,
                        "Content description provided by BfF 3",
                    ),
                    TimelineEventItem.Text(
                        "4",
                        "GOAL! 1-0",
                        null,
                        null,
                        "https://badges.example/football/badges/96/598.png",
                        "Content description provided by BfF 4",
                    ),
                ),
            ),
        )
}
