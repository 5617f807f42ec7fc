/*
 * Builds a fixed sample goal entry for the timeline. Only the unique id differs between calls, so
 * several items need distinct ids.
 */
package com.sky.sport.welvazo.di.mock

import com.sky.sport.welvazo.domain.timeline.TimelineEventItem

object TextEventItemMock : (String) -> TimelineEventItem {

    override fun invoke(uniqueId: String): TimelineEventItem =
        TimelineEventItem.Text(
            uniqueId = uniqueId,
            headline = "GOAL! 1-0",
            description = "McAtee",
            displayTime = "34'",
            badgeUrl = "https://uatimg.media.example/football/badges/96/598.png",
            contentDescription = "Content description provided by BfF",
        )
}
