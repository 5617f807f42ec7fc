/*
 * Builds a fixed sample clip event for the timeline. The uniqueId argument is the only input, so
 * every call returns a Clip with the same headline, video link, images, description and analytics.
 * Callers that need several distinct items must pass different ids.
 */
package com.sky.sport.welvazo.di.mock

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

/**
 * Implementing the function type lets the object be called as ClipEventItemMock(id) and passed to
 * any code that takes a (String) -> TimelineEventItem. It holds no state, and each call constructs
 * a new Clip.
 */
object ClipEventItemMock : (String) -> TimelineEventItem {

    /**
     * videoLength 93 matches the "1 minutes and 33 seconds" in contentDescription (60 + 33 = 93),
     * so edit both together; the headline also reappears in contentDescription and the analytics
     * title.
     */
    override fun invoke(uniqueId: String): TimelineEventItem =
        TimelineEventItem.Clip(
            uniqueId = uniqueId,
            headline = "Ayew gets a second as Palace continue to shine",
            link = Component.Link.Video(
                originator = "brightcove-sport-gb",
                authEndpoint = Component.Link.Video.AuthEndpoint.Manifest,
                accountId = "313807",
                videoId = "6057984924001",
                videoLength = 93,
                shareUrl = "http://www.media.example/share/13022698",
            ),
            videoDuration = "1:33",
            images = Images(
                sixteenByNine = "https://images.example/23/12/942x530/football-ref-watch_6381928.jpg?20231204114442",
                fourByThree = "https://images.example/23/12/380x285/football-ref-watch_6381928.jpg?20231204114442",
            ),
            contentDescription = "Video, Ayew gets a second as Palace continue to shine, " +
                "duration 1 minutes and 33 seconds",
            analytics = Analytics(
                local = AnalyticsSub(
                    contentTitle = "Page Timeline Ayew gets a second as Palace continue to shine",
                    contentID = "9081e3u903",
                ),
                contentType = "premium_vod",
            ),
        )
}
