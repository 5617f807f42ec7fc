/*
 * Sets where a server-side stitched stream starts. makeSessionOptions takes the start from the
 * session options, then the playout bookmark, then zero. checkForPreRollAd maps that start to a
 * stitched position, beginning at a pre-roll break when the start is zero. getSSAIdBreaks keeps
 * only the breaks that hold ads.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.shared.StitchedUtils

private fun checkForPreRollAd(bookMarkPosition: Long?, sessionOptionPosition: Long?, adBreakData: List<AdBreakData>): Long {
    val position = sessionOptionPosition ?: bookMarkPosition ?: 0L
    return if (position == 0L) {
        val adPosition = adBreakData.firstOrNull { adBreak -> adBreak.positionWithinStream?.type == AdPositionType.PreRoll }?.startTime
        // If no pre-roll break has a start time, zero is converted like any other main-content
        // position.
        adPosition ?: StitchedUtils.convertMainContentToStitchedPositionInMillis(adBreakData, position)
    } else {
        StitchedUtils.convertMainContentToStitchedPositionInMillis(adBreakData, position)
    }
}

fun getSSAIdBreaks(adBreakData: List<AdBreakData>): List<AdBreakData> {
    return adBreakData.filter { it.ads.isNotEmpty() }
}

fun makeSessionOptions(playoutResponse: PlayoutResponse, sessionOptions: SessionOptions, adBreakData: List<AdBreakData>): SessionOptions {
    return sessionOptions.copy(
        startPositionInMilliseconds = checkForPreRollAd(playoutResponse.bookmark?.positionMS, sessionOptions.startPositionInMilliseconds, adBreakData),
    )
}
