package com.sky.sport.welvazo.di.mock

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

/**
 * Passed where a (String) -> TimelineEventItem factory is expected; every call yields the same
 * clip, differing only in uniqueId.
 */
object ClipEventItemMock : (String) -> TimelineEventItem {

    /**
     * freeDuration 93 matches the "1 minutes and 33 seconds" in accessibilityText (60 + 33 = 93),
     * so edit both together; the title also reappears in accessibilityText and the analytics
     * title.
     */
    override fun invoke(uniqueId: String): TimelineEventItem =
        TimelineEventItem.Clip(
            uniqueId = uniqueId,
            title = "Ayew gets a second as Palace continue to shine",
            video = Component.Link.Video(
                account = "brightcove-sport-gb",
                authEndpoint = Component.Link.Video.AuthEndpoint.Manifest,
                videoId = "6057984924001",
                playerId = "313807",
                freeDuration = 93,
                shareUrl = "http://www.media.example/share/13022698",
                isLive = false,
            ),
            liveBadge = "4:31",
            images = Images(
                big = "https://images.example/23/12/942x530/football-ref-watch_6381928.jpg?20231204114442",
                small = "https://images.example/23/12/380x285/football-ref-watch_6381928.jpg?20231204114442",
            ),
            accessibilityText = "Video, Ayew gets a second as Palace continue to shine, " +
                "duration 1 minutes and 33 seconds",
            analytics = Analytics(
                titleSub = AnalyticsSub(
                    titleStandard = "Page Timeline Ayew gets a second as Palace continue to shine",
                ),
                assetKey = "9081e3u903",
                secondarySportKey = "premium_vod",
            ),
        )
}
