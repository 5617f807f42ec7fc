/*
 * Supplies fake timeline data through Koin: both modules bind a canned TimelineService, and the
 * preview module also binds a TimelineRepository that wraps whatever service Koin resolves. Each
 * collection of the repository flow calls fetchTimeline once and emits a single Resource, Success
 * for Right or an Error carrying a BfFError for Left. A second, stateful service variant prepends
 * one item per call, so its list grows over repeated fetches. The helper functions at the end
 * build the video link, images and analytics shared by every clip item.
 */
package com.sky.sport.welvazo.di.mock

import arrow.core.Either
import arrow.core.right
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.welvazo.network.timeline.TimelineRepository
import com.sky.sport.welvazo.network.timeline.TimelineService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.dsl.module

/**
 * Binds only the service, as a Koin singleton, with no repository.
 */
val mockTimelineServiceDependencies = module {
    single<TimelineService> { provideMockService() }
}

/**
 * get() resolves the TimelineService bound on the line above, so the repository wraps the canned
 * service and both are created once per Koin container.
 */
val mockPreviewTimelineDependencies = module {
    single<TimelineService> { provideMockService() }
    single<TimelineRepository> { provideMockRepository(timelineService = get()) }
}

/**
 * Every call returns the same twelve items, always as Right, so the error branch is never reached
 * from here. The Text items cover each mix of present and null description, displayTime and badgeUrl, with
 * Clip items in between.
 */
private fun provideMockService() = object : TimelineService {
    override suspend fun fetchTimeline(url: String): Either<BffError, TimelineContent> {
        // The url plays no part in choosing the content and is only printed; a fresh list is built
        // each time, so separate calls never share list instances.
        return TimelineContent(
            autoRefresh = 9000L,
            items = listOf(
                TimelineEventItem.Text(
                    uniqueId = "1",
                    headline = "GOAL! 1-0",
                    description = "McAtee",
                    displayTime = "34'",
                    badgeUrl = "https://images.example/football/badges/96/598.png",
                    contentDescription = "Content description provided by BfF"
                ),
                TimelineEventItem.Clip(
                    uniqueId = "2",
                    headline = "Ayew gets a second as Palace continue to shine",
                    link = mockVideoMp4(),
                    videoDuration = "4:31",
                    images = mockImages(),
                    contentDescription = "Video, Ayew gets a second as Palace continue to shine, duration 1 minutes and 33 seconds",
                    analytics = mockAnalytics()
                ),
                TimelineEventItem.Text(
                    uniqueId = "3",
                    headline = "GOAL! 1-0",
                    description = "McAtee",
                    displayTime = "34'",
                    badgeUrl = null,
                    contentDescription = "Content description provided by BfF"
                ),
                TimelineEventItem.Text(
                    uniqueId = "4",
                    headline = "GOAL! 1-0",
                    description = null,
                    displayTime = null,
                    badgeUrl = null,
                    contentDescription = "Content description provided by BfF"
                ),
                TimelineEventItem.Clip(
                    uniqueId = "5",
                    headline = "Ayew gets a second as Palace continue to shine",
                    link = mockVideoMp4(),
                    videoDuration = "4:31",
                    images = mockImages(),
                    contentDescription = "Video, Ayew gets a second as Palace continue to shine, duration 1 minutes and 33 seconds",
                    analytics = mockAnalytics()),
                TimelineEventItem.Text(
                    uniqueId = "6",
                    headline = "GOAL! 1-0",
                    description = null,
                    displayTime = null,
                    badgeUrl = "https://images.example/football/badges/96/598.png",
                    contentDescription = "Content description provided by BfF"
                ),
                TimelineEventItem.Clip(
                    uniqueId = "7",
                    headline = "Ayew gets a second as Palace continue to shine",
                    link = mockVideoMp4(),
                    videoDuration = "4:31",
                    images = mockImages(),
                    contentDescription = "Video, Ayew gets a second as Palace continue to shine, duration 1 minutes and 33 seconds",
                    analytics = mockAnalytics()),
                TimelineEventItem.Text(
                    uniqueId = "8",
                    headline = "GOAL! 1-0",
                    description = null,
                    displayTime = null,
                    badgeUrl = "https://images.example/football/badges/96/598.png",
                    contentDescription = "Content description provided by BfF"
                ),
                TimelineEventItem.Clip(
                    uniqueId = "9",
                    headline = "Ayew gets a second as Palace continue to shine",
                    link = mockVideoMp4(),
                    videoDuration = "4:31",
                    images = mockImages(),
                    contentDescription = "Video, Ayew gets a second as Palace continue to shine, duration 1 minutes and 33 seconds",
                    analytics = mockAnalytics()),
                TimelineEventItem.Text(
                    uniqueId = "10",
                    headline = "GOAL! 1-0",
                    description = null,
                    displayTime = null,
                    badgeUrl = "https://images.example/football/badges/96/598.png",
                    contentDescription = "Content description provided by BfF"
                ),
                TimelineEventItem.Clip(
                    uniqueId = "11",
                    headline = "Ayew gets a second as Palace continue to shine",
                    link = mockVideoMp4(),
                    videoDuration = "4:31",
                    images = mockImages(),
                    contentDescription = "Video, Ayew gets a second as Palace continue to shine, duration 1 minutes and 33 seconds",
                    analytics = mockAnalytics()),
                TimelineEventItem.Text(
                    uniqueId = "12",
                    headline = "GOAL! 1-0",
                    description = null,
                    displayTime = null,
                    badgeUrl = "https://images.example/football/badges/96/598.png",
                    contentDescription = "Content description provided by BfF"
                )
            )
        ).also {
            // Prints the url and the content's toString to standard output; also returns the same
            // content, which .right() then wraps.
            println("""Mocked Response - fetchTimeline: "$url"
$it""")
        }.right()
    }
}

/**
 * isConnected is ignored, and nothing runs until the flow is collected; each collection fetches
 * once and emits one value.
 */
private fun provideMockRepository(timelineService: TimelineService) = object : TimelineRepository {
    override fun timelineContent(
        url: String,
        isConnected: Boolean
    ): Flow<Resource<ErrorType, TimelineContent>> = flow {
        // Maps the service result onto a Resource for the UI
        emit(
            when (val result = timelineService.fetchTimeline(url)) {
                is Either.Right -> Resource.Success(result.value)
                is Either.Left -> {
                    // Destructuring takes the error's first two components as code and message, so
                    // BffError must expose them in that order.
                    val (code, message) = result.value
                    Resource.Error(ErrorType.BfFError(code, message))
                }
            }
        )
    }
}

/**
 * Keeps counter and eventList on the object itself, so each call changes what the next call
 * returns.
 */
private fun provideAutoRefreshingMockService() = object : TimelineService {
    // Number of calls made so far; the current call reads it before it is incremented, so the
    // first item gets id "0".
    var counter = 0
    // Every item produced so far, newest first.
    var eventList: List<TimelineEventItem> = emptyList()

    override suspend fun fetchTimeline(url: String): Either<BffError, TimelineContent> {
        // Even counts add a text item and odd counts a clip, each placed in front: call 0 gives
        // [Text 0], call 1 gives [Clip 1, Text 0], call 2 gives [Text 2, Clip 1, Text 0].
        eventList =
            if (counter % 2 == 0) listOf(TextEventItemMock(counter.toString())) + eventList
            else listOf(ClipEventItemMock(counter.toString())) + eventList
        // The whole accumulated list is returned, so the item count equals the number of calls
        // made.
        return TimelineContent(
            autoRefresh = 6000L,
            items = eventList
        ).also {
            println(
                """Mocked Response - fetchTimeline: "$url"
$it"""
            )
            // Incrementing inside also, after the content is built, keeps the id used in this call
            // at the old count.
            counter++
        }.right()
    }
}

/**
 * Each call returns a new link object; videoLength 93 matches the clips' spoken duration of 1
 * minute 33 seconds (60 + 33 = 93).
 */
private fun mockVideoMp4() = Component.Link.Video(
    authEndpoint = Component.Link.Video.AuthEndpoint.Token,
    originator = "brightcove-sport-gb",
    videoId = "6057984924001",
    accountId = "YOUR_BRIGHTCOVE_PLAYER_ID",
    shareUrl = "https://www.google.com",
    videoLength = 93
)

/**
 * Both aspect ratios point to the same image URL.
 */
private fun mockImages() = Images(
    sixteenByNine = "https://media.example/image_1.jpg?20230904114355",
    fourByThree = "https://media.example/image_1.jpg?20230904114355"
)

/**
 * Shared analytics payload; every clip gets an equal copy with the same title and id.
 */
private fun mockAnalytics() = Analytics(
    local = AnalyticsSub(
        contentTitle = "Page Timeline Ayew gets a second as Palace continue to shine",
        contentID = "9081e3u903"
    ),
    contentType = "premium_vod"
)
