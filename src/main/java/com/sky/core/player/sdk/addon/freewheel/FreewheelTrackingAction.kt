package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.ads.Quartile

/** The tracking events the FreeWheel add-on sends for an ad break and its adverts. */
internal enum class FreewheelTrackingAction { BreakStart, BreakEnd, Impression, Skip, Error }

/** The tracking events the FreeWheel add-on sends for a non-linear (pause) ad. */
internal enum class FreewheelNonLinearAdTrackingAction { BreakStart, Impression, BreakEnd }

/**
 * The tracking of one ad break, or of one advert in it: each action runs the tracking action of its name, which finds
 * the break or advert in the add-on's last VMAP answer and sends its beacons (nothing when it isn't there).
 */
internal class FreewheelAdTracking(
    private val addon: FreewheelAddon,
    private val adData: AdData?,
    private val adBreak: AdBreakData
) {
    suspend fun process(action: FreewheelTrackingAction) = when (action) {
        FreewheelTrackingAction.BreakStart -> BreakStartTrackingAction(addon, adBreak)()
        FreewheelTrackingAction.BreakEnd -> BreakEndTrackingAction(addon, adBreak)()
        FreewheelTrackingAction.Impression -> adData?.let { AdImpressionTrackingAction(addon, it, adBreak)() }
        FreewheelTrackingAction.Skip -> adData?.let { AdSkippedTrackingAction(addon, it, adBreak)() }
        FreewheelTrackingAction.Error -> AdErrorTrackingAction(addon, adData, adBreak)()
    }
}

/** The tracking of one non-linear ad, found in the add-on's VMAP answers by its identifier. */
internal class FreewheelNonLinearAdTracking(
    private val addon: FreewheelAddon,
    private val nonLinearAd: NonLinearAdData
) {
    suspend fun process(action: FreewheelNonLinearAdTrackingAction) = when (action) {
        FreewheelNonLinearAdTrackingAction.BreakStart -> BreakStartTrackingLambda(addon, nonLinearAd)()
        FreewheelNonLinearAdTrackingAction.Impression -> AdvertImpressionTrackingLambda(addon, nonLinearAd)()
        FreewheelNonLinearAdTrackingAction.BreakEnd -> BreakEndTrackingLambda(addon, nonLinearAd)()
    }
}

internal fun AdBreakData.toTrackingAction(addon: FreewheelAddon) = FreewheelAdTracking(addon, null, this)

internal fun AdData?.toTrackingAction(addon: FreewheelAddon, adBreak: AdBreakData) = FreewheelAdTracking(addon, this, adBreak)

internal fun NonLinearAdData.toTrackingActions(addon: FreewheelAddon) = FreewheelNonLinearAdTracking(addon, this)

/**
 * The quartile trackings a reached quartile fires: one for each quartile from the first up to the reached one, in
 * playback order, so a quartile passed over without a report still sends its beacons. Beacons already sent are not
 * sent again (the tracking interactor skips activated events), so each quartile's beacons go out once.
 */
internal fun AdData.getMatchingQuartileTrackingActions(
    addon: FreewheelAddon,
    quartile: Quartile,
    adBreak: AdBreakData
): List<QuartileTrackingLambda> =
    Quartile.entries
        .filter { it != Quartile.UNKNOWN && it <= quartile }
        .map { QuartileTrackingLambda(addon, this, adBreak, it) }

/** Runs the trackings matched for [quartile] of [adData], in order. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun List<QuartileTrackingLambda>.processQuartiles(addon: FreewheelAddon, quartile: Quartile, adData: AdData) =
    forEach { it() }
