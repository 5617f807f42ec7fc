/*
 * Gives Compose previews one sample timeline video clip with a headline, a duration label and a
 * video link that names an account and uses the token auth endpoint.
 */
package com.sky.sport.eventcentreui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

/**
 * The sequence holds a single element, so a preview that draws its parameters from this provider
 * is rendered once.
 */
class TimelineClipPreviewProvider : PreviewParameterProvider<TimelineEventItem.Clip> {
    /**
     * The title and the content description are the same text. The video id, originator and image
     * url are empty strings, and analytics is Analytics.EMPTY.
     */
    override val values =
        sequenceOf(
            TimelineEventItem.Clip(
                uniqueId = "0",
                headline = "Liverpool score an astonishing goal to take lead in the final!",
                link =
                    Component.Link.Video(
                        accountId = "brightcove-sport-gb",
                        authEndpoint = Component.Link.Video.AuthEndpoint.Token,
                        originator = "",
                        videoId = "",
                        videoLength = 93,
                    ),
                contentDescription = "Liverpool score an astonishing goal to take lead in the final!",
                videoDuration = "1:23",
                images = Images(
                    "",
                ),
                analytics = Analytics.EMPTY,
            ),
        )
}
