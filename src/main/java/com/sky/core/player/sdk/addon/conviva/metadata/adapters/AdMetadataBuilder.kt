/*
 * Turns the shared CommonData into the flat key/value map reported for the current ad. With no ad
 * break the result is empty. A break without adData is reported as slate and carries only the
 * generic fields. An ad with data adds identifiers, duration, position, sequence and FreeWheel
 * insight fields, falling back to values derived by CommonData or to NA. Player info from
 * CommonData is merged last.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import com.sky.core.player.sdk.addon.conviva.metadata.Constants
import com.sky.core.player.sdk.addon.conviva.putAndDefaultToNA
import com.sky.core.player.sdk.addon.conviva.putUnlessNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AdMetadataBuilder(
    private val commonData: CommonConvivaMetadataAdapter.CommonData
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> {

        // Without an ad break there is nothing to describe, so callers get an empty map rather
        // than partial metadata.
        val adBreak = commonData.adBreak ?: return emptyMap()
        val adData = commonData.adData

        val reportMap = mutableMapOf<String, Any>()

        with(adBreak) {
            // Ad Metadata
            val isSlate = (adData == null)
            reportMap.putUnlessNull(
                key = NativeConvivaKeys.METADATA_STREAM_URL,
                value = commonData.adStreamUrl
            )
            reportMap.putUnlessNull(
                key = NativeConvivaKeys.METADATA_ASSET_NAME,
                value = if (isSlate) Constants.AD_SLATE else adData?.name
            )
            reportMap[NativeConvivaKeys.IS_LIVE] = commonData.isLive
            reportMap.putUnlessNull(
                key = NativeConvivaKeys.METADATA_DEFAULT_RESOURCE,
                value = commonData.defaultCdnName
            )
            reportMap[NativeConvivaKeys.METADATA_ENCODED_FRAMERATE] = commonData.renderedFrameRateFps
            reportMap[NativeConvivaKeys.AD_TECHNOLOGY] = commonData.run { adBreak.adTechnologyType }
            reportMap[NativeConvivaKeys.AD_IS_SLATE] = commonData.isSlate(commonData.playbackType, adData)
            // eventSource is read from adBreak through the enclosing with.
            reportMap[NativeConvivaKeys.AD_STITCHER] = commonData.adStitcher(eventSource.source)
            reportMap[NativeConvivaKeys.AD_MANAGER_NAME] = adData?.system ?: Constants.NOT_APPLICABLE
            reportMap[NativeConvivaKeys.AD_MANAGER_VERSION] = Constants.NOT_APPLICABLE
            reportMap[NativeConvivaKeys.AD_CATEGORY] = adData?.convivaAdInsights?.advertiserCategory ?: Constants.NOT_APPLICABLE
            reportMap[NativeConvivaKeys.AD_CLASSIFICATION] = Constants.NOT_APPLICABLE
            reportMap[NativeConvivaKeys.AD_SESSION_START_EVENT] = Constants.NOT_APPLICABLE
            reportMap[NativeConvivaKeys.AD_UNIT_NAME] = Constants.NOT_APPLICABLE
            // Falls back to NA when there is no user metadata or no advertising id.
            reportMap[NativeConvivaKeys.SERIAL_NUMBER] = commonData.userMetadata?.deviceAdvertisingId
                ?: Constants.NOT_APPLICABLE
            // The Boolean is written as text, so true becomes "true"; a null coppaApplies is
            // passed on as null.
            reportMap.putUnlessNull(Constants.COPPA_APPLIES, commonData.coppaApplies?.toString())
            reportMap.putUnlessNull(Constants.OUT_OF_HOME, Constants.OUT_OF_HOME_VALUE)

            // Everything below needs real ad data, so a slate break ends with the generic fields
            // above plus player info.
            if (adData != null) {
                reportMap[NativeConvivaKeys.AD_SYSTEM] = CommonConvivaMetadataAdapter.run { adData.system.orDefault() }
                // The duration is treated as milliseconds and truncated to whole seconds, so 15999
                // ms is reported as 15.
                reportMap[NativeConvivaKeys.METADATA_DURATION] =
                    adData.duration.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                val convivaAdInsights = adData.convivaAdInsights
                // Prefers the insights id and falls back to adData.identifier; AD_ID below makes
                // the same choice.
                reportMap[NativeConvivaKeys.FIRST_AD_ID] = convivaAdInsights?.id ?: adData.identifier
                reportMap.putAndDefaultToNA(NativeConvivaKeys.FIRST_AD_SYSTEM, adData.system)
                if (adData.brightlineData != null) {
                    reportMap[Constants.API_FRAMEWORK] = Constants.BRIGHTLINE_API_FRAMEWORK
                }
                reportMap.putAndDefaultToNA(
                    Constants.AD_MARKET_UNIFIED_AD_ID,
                    commonData.run { adData.programmaticAdId }
                )

                // These FreeWheel insight fields and the video format are written only when
                // insights exist, while the insight fields below fall back to NA instead.
                if (convivaAdInsights != null) {
                    reportMap[Constants.FREEWHEEL_PLAYER_PROFILE] = convivaAdInsights.prof
                    reportMap[Constants.AD_CA_ID] = convivaAdInsights.adServerContentId
                    reportMap[Constants.AD_AM_ABVRTD] = convivaAdInsights.abTestVariantId
                    reportMap[Constants.AD_AM_ABTESTID] = convivaAdInsights.abTestId
                    reportMap[Constants.AD_DEAL_ID] = convivaAdInsights.dealId
                    reportMap[Constants.AD_DEAL_TYPE] = convivaAdInsights.dealType
                    reportMap[Constants.AD_RENDITION_ID] = convivaAdInsights.renditionId
                    reportMap.putAndDefaultToNA(Constants.AD_VIDEO_FORMAT, adData.streamFormat)
                }
                // The insights sequence wins; only when it is null does commonData derive one from
                // adData.
                reportMap[Constants.AD_SEQUENCE] = convivaAdInsights?.sequence ?: commonData.deriveAdSequence(adData)
                reportMap.putAndDefaultToNA(Constants.AD_ADVERTISER_ID, convivaAdInsights?.advertiserId)
                reportMap.putAndDefaultToNA(Constants.AD_CAMPAIGN_NAME, convivaAdInsights?.campaignName)
                reportMap.putAndDefaultToNA(Constants.AD_VCID2, convivaAdInsights?.vcid2)
                reportMap.putUnlessNull(NativeConvivaKeys.AD_ID, convivaAdInsights?.id ?: adData.identifier)
                // The position works the same way: the insights value comes first, otherwise
                // CommonData derives it from the break and the ad.
                reportMap.putUnlessNull(
                    key = NativeConvivaKeys.AD_POSITION,
                    value = convivaAdInsights?.position
                        ?: commonData.deriveAdPosition(adBreak, adData)
                )
                // A blank framework string is turned into null, so it is handled the same as a
                // missing one.
                val mediaFileApiFramework = convivaAdInsights?.mediaFileApiFramework
                    ?.takeIf { it.isNotBlank() }
                reportMap.putAndDefaultToNA(
                    NativeConvivaKeys.AD_MEDIA_FILE_API_FRAMEWORK, mediaFileApiFramework
                )
                // Falls back to the ad's own name when the insights have no creative name.
                reportMap.putAndDefaultToNA(
                    Constants.AD_CREATIVE_NAME,
                    convivaAdInsights?.creativeName ?: adData.name
                )
                reportMap.putAndDefaultToNA(Constants.AD_BREAK_ID, convivaAdInsights?.breakId)
                reportMap.putAndDefaultToNA(Constants.AD_ADVERTISER, convivaAdInsights?.advertiser)
                reportMap.putAndDefaultToNA(
                    Constants.AD_ADVERTISER_CATEGORY,
                    convivaAdInsights?.advertiserCategory
                )
                // Here this is adBreak because of with, so only SSAIModified breaks add the ad tag
                // bootstrap and source URLs, and only when adData exists.
                if (this is AdBreakData.SSAIModified) {
                    val playoutData = commonData.playoutResponseData
                    val adTagUrl = playoutData?.session?.adsUrl
                    val streamUrl = commonData.contentStreamUrl
                    reportMap.putUnlessNull(Constants.AD_BOOTSTRAP_URL, adTagUrl)
                    reportMap.putUnlessNull(Constants.AD_SOURCE_URL, streamUrl)
                }
            }
            // Applied last, so any playerInfo key that matches one set above replaces that value.
            reportMap.putAll(commonData.playerInfo)
        } // end with
        // Returns a read-only copy instead of the mutable builder map.
        return reportMap.toMap()
    }
}
