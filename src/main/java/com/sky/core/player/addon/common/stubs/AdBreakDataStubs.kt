/*
 * Defines a fixed set of AdBreakData.Original values, each a complete ad break holding its list of
 * AdData, for code that needs sample ad schedules. Durations are written with Kotlin Duration
 * helpers and turned into whole milliseconds, and in every break that has ads the break duration
 * equals the sum of its ads' durations. Most breaks place themselves in a four-break schedule
 * through AdPosition index and count, while each ad carries its own index within its break. All
 * values are top-level vals, built once per process and then shared by every reader, so the
 * mutable extensions lists inside them are shared too.
 */
package com.sky.core.player.addon.common.stubs

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdOrigin
import com.sky.core.player.addon.common.ads.AdPlayerType
import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.AdType
import com.sky.core.player.addon.common.metadata.ConvivaAdInsights
import com.sky.core.player.addon.common.stubs.freewheel.fwExtension
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Despite the name, this break holds one 30 s pre-roll ad, so its 30000 ms duration matches that
 * ad. What it leaves out is identity: the break identifier and the ad's adId, title and
 * adIdentifier are blank, and the break position is null. Its insights carry only the base Conviva
 * fields, without the pod, event, site section, program, deal and account values that
 * preRollAdBreak adds, and it sets no extensions.
 */
val emptyAdbreakData = AdBreakData.Original(
    positionBehaviour = AdPlayerType.Main,
    streamType = AdStreamType.Separate,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    identifier = "",
    durationInMillis = 30.seconds.inWholeMilliseconds,
    position = null,
    timeOffsetInMillis = 0L,
    adsList = listOf(
        AdData(
            url = "http://example.com/stream1.m3u8",
            contentType = "HLS",
            durationMs = 30.seconds.inWholeMilliseconds,
            tag = "Cheetos Extra Hot",
            adId = "",
            status = AdStatus.Unwatched,
            position = AdPosition(
                index = 0,
                count = 1,
                positionType = AdPositionType.PreRoll,
            ),
            title = "",
            adIdentifier = "",
            insights = ConvivaAdInsights(
                c3Id = "38604759",
                adPosition = "preroll",
                csid = "mfapifw",
                station = "1",
                sid = "6294735",
                uiid = "US049572H",
                tvid = "midroll_354.0.1003191909",
                otime = "Jordan Sample",
                creativeId = "Painkillers Prescription",
                sakey = "663501",
                keys = "Streamly Test - EL_CI",
                channelKeys = "Examplecorp: Streamly: On Domain: Mobile: Android: App: On Demand",
                userNielsenId = "12345678-90ab-cdef-ghij-klmnopqrstuvwxyz_9a64df39e6d6b84232c69f7265888b76",
                cmsMetadataKey = "fwplayerprofile",
            ),
        ),
    ),
)
/**
 * Pre-roll break at offset 0 that opens a four-break schedule (index 0 of 4). It holds a single 30
 * s ad at index 0 of 1, so the break and ad durations are both 30000 ms. It is the only pre-roll
 * stub whose ad has a non-blank adId. The ad's extensions list is a mutableListOf holding one
 * fwExtension() result, built when this val is initialised. Because the val is shared, anything
 * added to or removed from that list is seen by every later user.
 */
val preRollAdBreak = AdBreakData.Original(
    durationInMillis = 30.seconds.inWholeMilliseconds,
    positionBehaviour = AdPlayerType.Main,
    streamType = AdStreamType.Separate,
    timeOffsetInMillis = 0L,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    identifier = "preRollAdBreakIdentifier",
    adsList = listOf(
        AdData(
            url = "http://example.com/stream1.m3u8",
            contentType = "HLS",
            durationMs = 30.seconds.inWholeMilliseconds,
            tag = "Cheetos Extra Hot",
            status = AdStatus.Unwatched,
            position = AdPosition(
                index = 0,
                count = 1,
                positionType = AdPositionType.PreRoll,
            ),
            title = "Ad one",
            adIdentifier = "ad-one.identifier",
            adId = "6294735",
            insights = ConvivaAdInsights(
                c3Id = "38604759",
                adPosition = "preroll",
                csid = "mfapifw",
                station = "1",
                sid = "6294735",
                uiid = "US049572H",
                tvid = "midroll_354.0.1003191909",
                otime = "Jordan Sample",
                creativeId = "Painkillers Prescription",
                sakey = "663501",
                keys = "Streamly Test - EL_CI",
                channelKeys = "Examplecorp: Streamly: On Domain: Mobile: Android: App: On Demand",
                userNielsenId = "12345678-90ab-cdef-ghij-klmnopqrstuvwxyz_9a64df39e6d6b84232c69f7265888b76",
                cmsMetadataKey = "fwplayerprofile",
                pod = "A",
                eventId = "mtm02",
                siteSectionId = "EXC-TES-00028",
                programId = "STM_STM_VOD_9000026249",
                dealId = "no_deal",
                accountId = "51999959",
            ),
            extensions = mutableListOf(fwExtension()),
        ),
    ),
    position = AdPosition(
        index = 0,
        count = 4,
        positionType = AdPositionType.PreRoll,
    ),
)
/**
 * Mid-roll break starting at 1 minute (60000 ms) whose single 30 s ad is already marked Watched,
 * giving a break whose ads are all seen. It claims index 0 of 4, the same index as the pre-roll
 * stubs. Its offset also equals the offsets of secondMidRollAdBreak and thirdMidRollAdBreak, so a
 * lookup by offset or index can match more than one break when these stubs are combined. Its ad
 * sets no contentType or insights.
 */
val previouslyViewedAdBreak = AdBreakData.Original(
    streamType = AdStreamType.Separate,
    timeOffsetInMillis = 1.minutes.inWholeMilliseconds,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    identifier = "previouslyViewedAdBreakIdentifier",
    positionBehaviour = AdPlayerType.Main,
    durationInMillis = 30.seconds.inWholeMilliseconds,
    adsList = listOf(
        AdData(
            url = "http://example.com/stream6.m3u8",
            durationMs = 30.seconds.inWholeMilliseconds,
            tag = "Plain old Cheetos",
            status = AdStatus.Watched,
            position = AdPosition(
                index = 0,
                count = 1,
                positionType = AdPositionType.MidRoll,
            ),
            adIdentifier = "ad-six.identifier",
            title = "Ad six",
        ),
    ),
    position = AdPosition(
        index = 0,
        count = 4,
        positionType = AdPositionType.MidRoll,
    ),
)
/**
 * First ad of firstMidRollAdBreak, lasting 10 s at index 0 of 2. Being top-level, it can be
 * compared directly against what code reads out of that break.
 */
val adDataTwo = AdData(
    url = "http://example.com/stream2.m3u8",
    durationMs = 10.seconds.inWholeMilliseconds,
    tag = "Cheetos Chipotle & Ranch",
    status = AdStatus.Unwatched,
    position = AdPosition(
        index = 0,
        count = 2,
        positionType = AdPositionType.MidRoll,
    ),
    adIdentifier = "ad-two.identifier",
    title = "Ad two",
)
/**
 * Second ad of firstMidRollAdBreak, lasting 15 s at index 1 of 2. Together with adDataTwo it gives
 * 10000 + 15000 = 25000 ms, the break's durationInMillis.
 */
val adDataThree = AdData(
    url = "http://example.com/stream3.m3u8",
    durationMs = 15.seconds.inWholeMilliseconds,
    tag = "Cheetos XX Hot",
    status = AdStatus.Unwatched,
    position = AdPosition(
        index = 1,
        count = 2,
        positionType = AdPositionType.MidRoll,
    ),
    adIdentifier = "ad-three.identifier",
    title = "Ad three",
)
/**
 * Mid-roll 10 s (10000 ms) into the content at index 1 of 4. It is built from adDataTwo and
 * adDataThree in that order, which matches their ad indexes 0 and 1. postRollAdBreak also starts
 * at 10000 ms and also claims index 1 of 4.
 */
val firstMidRollAdBreak = AdBreakData.Original(
    streamType = AdStreamType.Separate,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    durationInMillis = 25.seconds.inWholeMilliseconds,
    identifier = "firstMidRollAdBreakIdentifier",
    positionBehaviour = AdPlayerType.Main,
    timeOffsetInMillis = 10.seconds.inWholeMilliseconds,
    position = AdPosition(
        index = 1,
        count = 4,
        positionType = AdPositionType.MidRoll,
    ),
    adsList = listOf(adDataTwo, adDataThree),
)
/**
 * Mid-roll at 60000 ms, index 2 of 4, with two ads of 12 s and 18 s that sum to the 30000 ms break
 * duration. The ads reuse the URLs and tags of adDataTwo and adDataThree but carry their own
 * identifiers, ad-four and ad-five, so they stay distinct when matched by adIdentifier.
 */
val secondMidRollAdBreak = AdBreakData.Original(
    timeOffsetInMillis = 1.minutes.inWholeMilliseconds,
    identifier = "secondMidRollAdBreakIdentifier",
    streamType = AdStreamType.Separate,
    durationInMillis = 30.seconds.inWholeMilliseconds,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    positionBehaviour = AdPlayerType.Main,
    adsList = listOf(
        AdData(
            url = "http://example.com/stream2.m3u8",
            durationMs = 12.seconds.inWholeMilliseconds,
            tag = "Cheetos Chipotle & Ranch",
            status = AdStatus.Unwatched,
            position = AdPosition(
                index = 0,
                count = 2,
                positionType = AdPositionType.MidRoll,
            ),
            adIdentifier = "ad-four.identifier",
            title = "Ad four",
        ),
        AdData(
            url = "http://example.com/stream3.m3u8",
            durationMs = 18.seconds.inWholeMilliseconds,
            tag = "Cheetos XX Hot",
            status = AdStatus.Unwatched,
            position = AdPosition(
                index = 1,
                count = 2,
                positionType = AdPositionType.MidRoll,
            ),
            adIdentifier = "ad-five.identifier",
            title = "Ad five",
        ),
    ),
    position = AdPosition(
        index = 2,
        count = 4,
        positionType = AdPositionType.MidRoll,
    ),
)

/**
 * Last mid-roll, index 3 of 4, at 60 s (60000 ms), the same offset as secondMidRollAdBreak. Its 11
 * s and 46 s ads add up to the 57000 ms duration. The first ad's adIdentifier equals that of
 * previouslyViewedAdBreak's ad, and the second ad's equals that of secondMidRollAdBreak's second
 * ad, so an adIdentifier alone does not tell these ads apart.
 */
val thirdMidRollAdBreak = AdBreakData.Original(
    position = AdPosition(
        index = 3,
        count = 4,
        positionType = AdPositionType.MidRoll,
    ),
    timeOffsetInMillis = 60.seconds.inWholeMilliseconds,
    streamType = AdStreamType.Separate,
    durationInMillis = 57.seconds.inWholeMilliseconds,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    adsList = listOf(
        AdData(
            url = "http://example.com/stream2.m3u8",
            durationMs = 11.seconds.inWholeMilliseconds,
            tag = "Cheetos Chipotle & Ranch",
            status = AdStatus.Unwatched,
            position = AdPosition(
                index = 0,
                count = 2,
                positionType = AdPositionType.MidRoll,
            ),
            adIdentifier = "ad-six.identifier",
            title = "Ad six",
        ),
        AdData(
            url = "http://example.com/stream3.m3u8",
            durationMs = 46.seconds.inWholeMilliseconds,
            tag = "Cheetos XX Hot",
            status = AdStatus.Unwatched,
            position = AdPosition(
                index = 1,
                count = 2,
                positionType = AdPositionType.MidRoll,
            ),
            adIdentifier = "ad-five.identifier",
            title = "Ad five",
        ),
    ),
    positionBehaviour = AdPlayerType.Main,
    identifier = "thirdMidRollAdBreakIdentifier",
)

/**
 * Mid-roll with no ads and a durationInMillis of 0, placed at 30000 ms and claiming index 3 of 4
 * like thirdMidRollAdBreak. It is the only stub that sets placeholderDurationInMillis, here 60000
 * ms, so the break carries a one-minute placeholder length next to a zero duration and an empty ad
 * list.
 */
val emptyAdBreak = AdBreakData.Original(
    streamType = AdStreamType.Separate,
    placeholderDurationInMillis = 1.minutes.inWholeMilliseconds,
    positionBehaviour = AdPlayerType.Main,
    timeOffsetInMillis = 30.seconds.inWholeMilliseconds,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    adsList = emptyList(),
    durationInMillis = 0,
    position = AdPosition(
        index = 3,
        count = 4,
        positionType = AdPositionType.MidRoll,
    ),
    identifier = "emptyAdBreakIdentifier",
)
/**
 * Pre-roll with no ads and zero duration at index 0 of 1. It is the only stub here whose
 * streamType is InStream rather than Separate, yet its origin is still CSAI from Freewheel, and it
 * passes no placeholder duration.
 */
val emptyStitchedPreRoll = AdBreakData.Original(
    position = AdPosition(
        index = 0,
        count = 1,
        positionType = AdPositionType.PreRoll,
    ),
    identifier = "emptyStitchedPreRollIdentifier",
    durationInMillis = 0,
    positionBehaviour = AdPlayerType.Main,
    timeOffsetInMillis = 0,
    streamType = AdStreamType.InStream,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    adsList = emptyList(),
)
/**
 * SSAI from RalneTix, yet streamType is still Separate. Its ad reuses preRollAdBreak's URL, tag
 * and adIdentifier but sets no adId.
 */
val preRollAdBreakSSAI = AdBreakData.Original(
    position = AdPosition(
        index = 0,
        count = 4,
        positionType = AdPositionType.PreRoll,
    ),
    streamType = AdStreamType.Separate,
    origin = AdOrigin(AdType.SSAI, AdSource.RalneTix),
    identifier = "preRollAdBreakSSAIIdentifier",
    timeOffsetInMillis = 0,
    positionBehaviour = AdPlayerType.Main,
    durationInMillis = 30.seconds.inWholeMilliseconds,
    adsList = listOf(
        AdData(
            url = "http://example.com/stream1.m3u8",
            durationMs = 30.seconds.inWholeMilliseconds,
            tag = "Cheetos Extra Hot",
            status = AdStatus.Unwatched,
            position = AdPosition(
                index = 0,
                count = 1,
                positionType = AdPositionType.PreRoll,
            ),
            adIdentifier = "ad-one.identifier",
            title = "Ad one",
            insights = ConvivaAdInsights(
                c3Id = "38604759",
                adPosition = "midroll",
                csid = "mfapifw",
                station = "1",
                sid = "6294735",
                uiid = "US049572H",
                tvid = "midroll_354.0.1003191909",
                otime = "Jordan Sample",
                creativeId = "Painkillers Prescription",
                sakey = "663501",
                keys = "Streamly Test - EL_CI",
                channelKeys = "Examplecorp: Streamly: On Domain: Mobile: Android: App: On Demand",
                userNielsenId = "12345678-90ab-cdef-ghij-klmnopqrstuvwxyz_9a64df39e6d6b84232c69f7265888b76",
                cmsMetadataKey = "fwplayerprofile",
                programId = "STM_STM_VOD_9000026249",
                pod = "A",
                eventId = "mtm02",
                siteSectionId = "EXC-TES-00028",
                dealId = "no_deal",
                accountId = "51999959",
            ),
            contentType = "HLS",
            extensions = mutableListOf(fwExtension()),
        ),
    ),
)
/**
 * Post-roll break at index 1 of 4 with one 15 s ad whose duration equals the break's 15000 ms. Its
 * offset of 10000 ms is the same value firstMidRollAdBreak uses. Its ad reuses the pre-roll ad's
 * adIdentifier under a different title and tag.
 */
val postRollAdBreak = AdBreakData.Original(
    timeOffsetInMillis = 10.seconds.inWholeMilliseconds,
    positionBehaviour = AdPlayerType.Main,
    identifier = "postRollAdBreakIdentifier",
    durationInMillis = 15.seconds.inWholeMilliseconds,
    streamType = AdStreamType.Separate,
    origin = AdOrigin(AdType.CSAI, AdSource.Freewheel),
    position = AdPosition(
        index = 1,
        count = 4,
        positionType = AdPositionType.PostRoll,
    ),
    adsList = listOf(
        AdData(
            url = "http://example.com/stream2.m3u8",
            durationMs = 15.seconds.inWholeMilliseconds,
            tag = "Post Roll Cheetos Chipotle & Ranch",
            status = AdStatus.Unwatched,
            position = AdPosition(
                index = 0,
                count = 1,
                positionType = AdPositionType.PostRoll,
            ),
            adIdentifier = "ad-one.identifier",
            title = "Ad PostRoll",
        ),
    ),
)
