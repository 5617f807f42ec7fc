package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.AdVerificationData
import com.sky.core.player.addon.common.internal.util.getTimeInMillis
import com.sky.core.player.addon.common.internal.util.zeroBasedIndex
import com.sky.core.player.addon.common.metadata.AdVerification
import com.sky.core.player.addon.common.metadata.BrightlineData
import com.sky.core.player.addon.common.metadata.ConvivaAdInsights
import com.sky.core.player.addon.common.metadata.Creative
import com.sky.core.player.addon.common.metadata.Extension
import com.sky.core.player.addon.common.metadata.getFreewheelExtension
import com.sky.core.player.addon.common.metadata.HuluCCR
import com.sky.core.player.addon.common.metadata.InLine
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.addon.common.metadata.VastRawAd

/**
 * Mutable builder for one VAST ad: a caller creates it with an id, fills it once through
 * translateVastRawAd, then reads it out with toAdData. Every field except adId and trackingEvents
 * is reassigned during translation.
 */
data class VastAdData(
    val adId: String,
    val trackingEvents: MutableList<Tracking> = mutableListOf(),
    var name: String? = null,
    var system: String? = null,
    var duration: Long = 0L,
    var streamUrl: String? = null,
    var positionWithinAdBreak: AdPosition? = null,
    var streamFormat: String? = null,
    var clickUrl: String? = null,
    var skipOffset: Long? = null,
    var creativeId: String? = null,
    var creativeAdId: String? = null,
    var extensions: List<Extension> = emptyList(),
    var brightlineData: BrightlineData? = null
) {
    companion object {
        /**
         * Names looked up among the Freewheel extension's creative parameters, except
         * BRIGHTLINE_AD_SLOT_ID, which is matched against companion ad slot ids.
         */
        const val CCR_MEASUREMENT = "ccr_measurement"
        const val CONVIVA_AD_INSIGHTS = "Conviva Ad Insights"
        const val HULU_CCR = "hulu_ccr"
        const val FW_ADVERTISER_NAME = "_fw_advertiser_name"
        const val BRIGHTLINE_AD_SLOT_ID = "bl_overlay"
    }

    /**
     * The advertiser, tag URL, verification, Conviva and Hulu values are derived from extensions
     * at the time of this call. If it is called before translateVastRawAd has set extensions, they
     * come out null or empty. Status always starts as Unwatched.
     */
    fun toAdData() = AdData(
        name = name,
        identifier = adId,
        advertiser = advertiser,
        system = system,
        duration = duration,
        streamUrl = streamUrl,
        status = AdStatus.Unwatched,
        positionWithinAdBreak = positionWithinAdBreak,
        streamFormat = streamFormat,
        clickUrl = clickUrl,
        skipOffset = skipOffset,
        adTagUrl = adTagUrl,
        creativeId = creativeId,
        creativeAdId = creativeAdId,
        adVerificationData = verificationList.map { it.toAdData() },
        convivaAdInsights = convivaAdInsights,
        huluCCR = huluCCR,
        extensions = extensions,
        brightlineData = brightlineData
    )

    /**
     * Only the first companion with the Brightline slot id is checked; if its resourceUrl gives
     * null for this platform, the result is null even when a later companion also matches.
     */
    private fun getBrightlineData(creative: Creative, platformName: String): BrightlineData? {
        creative.companionAds.find { it.adSlotId == BRIGHTLINE_AD_SLOT_ID }?.run {
            resourceUrl(platformName)?.let { url -> BrightlineData(id, url) }
        }?.let { return it }

        return null
    }

    private fun AdVerification.toAdData(): AdVerificationData =
        AdVerificationData(
            vendor = vendor,
            javaScriptResourceUrl = javaScriptResource?.jsUrl,
            verificationParams = verificationParams
        )

    /**
     * Each of these getters scans the extension list again on every access and yields null when
     * there is no Freewheel extension, no parameter list or no parameter with that name.
     */
    private val adTagUrl: String?
        get() = extensions.getFreewheelExtension()?.creativeParameterList?.find {
            it.name == CCR_MEASUREMENT
        }?.value

    private val advertiser: String?
        get() = extensions.getFreewheelExtension()?.creativeParameterList?.find {
            it.name == FW_ADVERTISER_NAME
        }?.value

    /**
     * A matching parameter's value is handed to the parser together with adId.
     */
    private val convivaAdInsights: ConvivaAdInsights?
        get() = extensions.getFreewheelExtension()
            ?.creativeParameterList
            ?.firstOrNull { it.name == CONVIVA_AD_INSIGHTS }
            ?.value
            ?.let { value -> ConvivaAdInsights.parseConvivaAdInsights(value, adId) }

    private val huluCCR: HuluCCR?
        get() = extensions.getFreewheelExtension()
            ?.creativeParameterList
            ?.firstOrNull { it.name == HULU_CCR }
            ?.value
            ?.let { value -> HuluCCR.parseHuluCCR(value) }

    /**
     * Empty rather than null when no verification extension exists or its list is absent, so the
     * map in toAdData always has a list.
     */
    private val verificationList: List<AdVerification>
        get() = extensions.getAdVerificationExtension()?.verificationList
            ?: emptyList()

    /**
     * Mutates this instance and returns it for chaining. With no inLine nothing changes. A second
     * call appends the same tracking events again, because trackingEvents is only ever added to.
     */
    internal fun translateVastRawAd(
        vastRawAd: VastRawAd,
        format: String,
        totalCount: Int,
        platformName: String
    ): VastAdData {
        vastRawAd.inLine?.also { inLine ->
            name = inLine.title
            system = inLine.system

            // A missing sequence puts the ad at position 0.
            val position = vastRawAd.sequence?.toInt()?.zeroBasedIndex() ?: 0
            positionWithinAdBreak = AdPosition(position, totalCount, vastRawAd.adPosition)

            // Error and impression URLs are recorded before the creative tracking events, so they
            // come first in trackingEvents.
            inLine.errorList.forEach { trackingEvents.add(Tracking(it, TrackingType.ADVERT_ERROR)) }
            inLine.impressionList.forEach { trackingEvents.add(Tracking(it, TrackingType.ADVERT_IMPRESSION)) }

            translateCreativeList(inLine, format, platformName)

            // Set last; the getters used by toAdData read extensions.
            extensions = inLine.extensions
        }
        return this
    }

    private fun translateCreativeList(inLine: InLine, format: String, platformName: String) {
        // Fields merge across creatives by different rules. creativeId, clickUrl, skipOffset and
        // brightlineData keep the first non-null value. creativeAdId is taken from the last
        // creative. duration comes from the last creative that has one.
        inLine.creativeList.forEach { creative ->
            creativeId = creativeId ?: creative.creativeId
            creativeAdId = creative.id

            clickUrl = clickUrl ?: creative.clickThrough?.url
            skipOffset = skipOffset ?: creative.skipOffset?.toLong()
            creative.duration?.let { duration = it.getTimeInMillis() }

            // Prefer a media file of the requested format, else take the first one
            val mediaFile = creative.mediaFileList.find { it.mediaType.equals(format, ignoreCase = true) }
                ?: creative.mediaFileList.firstOrNull()

            // Creatives without media files leave the stream fields as they were, so the last
            // creative with any media file wins.
            mediaFile?.let {
                streamUrl = it.url
                streamFormat = it.mediaType
            }

            if (brightlineData == null) brightlineData = getBrightlineData(creative, platformName)

            creative.trackingList.forEach { tracking ->
                trackingEvents.add(
                    Tracking(
                        url = tracking.url,
                        eventType = tracking.eventType
                    )
                )
            }
            // Click-through tracking entries are stored under ADVERT_CLICK whatever type they had.
            creative.clickTrackingList.forEach { tracking ->
                trackingEvents.add(
                    Tracking(
                        url = tracking.url,
                        eventType = TrackingType.ADVERT_CLICK
                    )
                )
            }
        }
    }
}

/**
 * Returns the first verification extension and ignores any later ones; null for an empty list or
 * when none is present.
 */
fun List<Extension>.getAdVerificationExtension(): Extension.AdVerificationExtension? {
    return this.filterIsInstance<Extension.AdVerificationExtension>().firstOrNull()
}
