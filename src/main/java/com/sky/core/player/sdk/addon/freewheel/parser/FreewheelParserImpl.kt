/*
 * Turns a VMAP XML string into two lists: linear ad breaks (VmapAdBreak) and non-linear ad data
 * (VmapNonLinearAdData). parseVmap checks that the root is vmap:VMAP through requiresVmap and
 * walks every vmap:AdBreak in document order. It dispatches on the breakType attribute, ignoring
 * case, to parseLinearBreakType or parseNonLinearBreakType. Linear breaks fill a VmapRawAdBreak,
 * whose inline VAST ads go through parseVastAds, parseCreatives and ExtensionParser. Both result
 * lists are fields of the parser that each parseVmap call clears and refills, so calls on one
 * instance must not overlap.
 */
package com.sky.core.player.sdk.addon.freewheel.parser

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.metadata.AdVerification
import com.sky.core.player.addon.common.metadata.ClickThrough
import com.sky.core.player.addon.common.metadata.ClickTracking
import com.sky.core.player.addon.common.metadata.CompanionAd
import com.sky.core.player.addon.common.metadata.Creative
import com.sky.core.player.addon.common.metadata.CreativeParameter
import com.sky.core.player.addon.common.metadata.Extension
import com.sky.core.player.addon.common.metadata.InLine
import com.sky.core.player.addon.common.metadata.JavaScriptResource
import com.sky.core.player.addon.common.metadata.MarketUnifiedAdIdParameter
import com.sky.core.player.addon.common.metadata.MediaFile
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.addon.common.metadata.VastRawAd
import com.sky.core.player.addon.common.metadata.VmapRawAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdCreative
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import util.xml.Xml

internal class FreewheelParserImpl(
    private val deviceContext: DeviceContext
) : FreewheelParser {

    /**
     * Filled by parseLinearBreakType, one entry per linear AdBreak that has the linear breakType,
     * in document order; cleared at the start of every parseVmap call.
     */
    private val vmapAdBreakList: MutableList<VmapAdBreak> = mutableListOf()
    /**
     * Filled by parseNonLinearBreakType, only for non-linear breaks that reach a VAST node;
     * cleared with vmapAdBreakList at the start of parseVmap.
     */
    private val vmapNonLinearAdsList: MutableList<VmapNonLinearAdData> = mutableListOf()

    /**
     * Counts the AdBreak tags whose breakType equals "linear" ignoring case, e.g. types "Linear",
     * "nonlinear", "LINEAR" and a missing type give 2. parseLinearBreakType passes the count to
     * translateVmapRawAd for every linear break.
     */
    private fun getCountValidLinearBreaks(adBreakTags: Iterable<Xml>): Int {
        var count = 0
        adBreakTags.forEach { adBreak ->
            val breakType = adBreak.attribute(BREAK_TYPE_ATTR)?.lowercase()
            if (LINEAR_XML_TAG.lowercase() == breakType)
                // Math.addExact throws ArithmeticException instead of wrapping if the count would
                // pass Int.MAX_VALUE.
                count = Math.addExact(count, 1)
        }
        return count
    }

    /**
     * Returns null when the Companion element has no id attribute, and the caller then drops that
     * companion; adSlotId and both resource texts may each stay null.
     */
    private fun parseCompanionAd(companionXml: Xml): CompanionAd? {
        var companionAd: CompanionAd? = null
        companionXml.attribute(COMPANION_AD_ID_ATTR)?.let { id ->
            companionAd =
                CompanionAd(id).apply {
                    adSlotId = companionXml.attribute(COMPANION_AD_SLOT_ID_ATTR)
                    iFrameResource = companionXml.childText(COMPANION_AD_IFRAME_RESOURCE)?.trim()
                    staticResource = companionXml.childText(COMPANION_AD_STATIC_RESOURCE)?.trim()
                }
        }
        return companionAd
    }

    /**
     * Builds one Creative per Creative element and appends it to inLine.creativeList in document
     * order. Linear data (duration, skipoffset, tracking, clicks, media files) is read only when a
     * Linear child exists; companions are read either way.
     */
    private fun parseCreatives(
        creativesXml: Iterable<Xml>,
        inLine: InLine,
    ) {
        creativesXml.forEach { creativeXml ->
            val creative =
                Creative().apply {
                    id = creativeXml.attribute(CREATIVE_ADID_ATTR)
                    creativeId = creativeXml.attribute(CREATIVE_ID_ATTR)
                }

            creativeXml
                .child(LINEAR_XML_TAG)
                ?.let { creativeLinearXml ->
                    creative.duration = creativeLinearXml.child(DURATION_ATTR)?.text?.trim()
                    creative.skipOffset = creativeLinearXml.attribute(SKIP_OFFSET_ATTR)
                    creativeLinearXml
                        .child(CREATIVE_TRACKING_EVENT_XML_TAG)
                        ?.children(CREATIVE_TRACKING_XML_TAG)
                        ?.let { trackingEventsXml ->
                            creative.trackingList.apply {
                                // Clearing first means the list holds only this Linear's tracking
                                // events, even if the Creative started with entries.
                                clear()
                                addAll(parseTrackingList(trackingEventsXml))
                            }
                        }
                    creativeLinearXml
                        .child(VIDEO_CLICKS_XML_TAG)
                        ?.let { videoClickXml ->
                            parseVideoClickData(videoClickXml, creative)
                        }
                    creativeLinearXml
                        .child(MEDIA_FILES_XML_TAG)
                        ?.children(MEDIA_FILE_XML_TAG)
                        ?.forEach { mediaFileXml ->
                            val mediaFile = parseMedia(mediaFileXml)
                            // Media files are appended in document order, one MediaFile per
                            // MediaFile element, with no filtering by type here.
                            creative.mediaFileList.add(mediaFile)
                        }
                }
            creativeXml
                .child(COMPANION_ADS_XML_TAG)
                ?.children(COMPANION_AD_XML_TAG)
                ?.forEach { companionAdXml ->
                    parseCompanionAd(companionAdXml)?.let { companionAd ->
                        creative.companionAds.add(companionAd)
                    }
                }
            inLine.creativeList.add(creative)
        }
    }

    /**
     * Returns inLine.extensions after appending to it. ExtensionParser gets a non-null element
     * here, so every Extension element yields an entry, with unsupported types added as
     * UnSupportedExtension.
     */
    private fun parseExtensions(
        extensionsXml: Iterable<Xml>,
        inLine: InLine
    ) = inLine.extensions.apply {
        extensionsXml.forEach { extnXml ->
            ExtensionParser(extnXml).parse()?.let { extension ->
                add(extension)
            }
        }
    }

    /**
     * Builds a VmapRawAdBreak from one linear AdBreak, parses its inline VAST ads into a new
     * VmapAdBreak, and then translates the raw break into that VmapAdBreak. The result is appended
     * to vmapAdBreakList. adBreakTags is the full break list, used only to count linear breaks.
     */
    private fun parseLinearBreakType(
        breakTag: Xml,
        adBreakTags: Iterable<Xml>,
        preferredMediaType: String
    ) {
        val vmapRawAdBreak = VmapRawAdBreak()

        vmapRawAdBreak.breakId = breakTag.attribute(BREAK_ID_ATTR)
        // The stored type is always lower case, whatever casing the document used.
        vmapRawAdBreak.breakType = LINEAR_XML_TAG.lowercase()

        val vmapAdBreak = VmapAdBreak()

        // Without a timeOffset attribute the raw break keeps whatever value VmapRawAdBreak starts
        // with.
        breakTag.attribute(TIME_OFFSET_ATTR)?.let {
            vmapRawAdBreak.timeOffset = it
        }

        // Only the first vmap:AdSource is read. apply hands that same node on to the following
        // let, so the VAST lookup starts from the AdSource.
        breakTag
            .child(AD_SOURCE_XML_TAG)
            ?.apply {
                vmapRawAdBreak.sourceId = attribute(SOURCE_ID_ATTR)

                // String.toBoolean is true only for "true" in any case, so values such as "1" or
                // "yes" give false.
                attribute(MULTIPLE_ADDS_ATTR)?.let { value ->
                    vmapRawAdBreak.allowMultipleAds = value.toBoolean()
                }

                attribute(FOLLOW_REDIRECTS_ATTR)?.let { value ->
                    vmapRawAdBreak.followRedirects = value.toBoolean()
                }
            }
            ?.let {
                // Only the first vmap:VASTAdData and the first VAST under it are used; every Ad
                // under that VAST goes to parseVastAds. When any step is missing, vmapAdBreak.ads
                // is left unset.
                it
                    .child(VAST_DATA_XML_TAG)
                    ?.let {
                    it
                        .child(VAST_XML_TAG)
                        ?.let {
                        it
                            .children(AD_XML_TAG)
                            ?.let {
                            vmapAdBreak.ads =
                                parseVastAds(
                                    adsXml = it,
                                    vmapRawAdBreak = vmapRawAdBreak,
                                    preferredMediaType = preferredMediaType,
                                )
                        }
                    }
                }
            }

        // Break-level vmap:Tracking events go to the raw break, not to any ad, and are appended
        // after the ads are parsed.
        breakTag.child(TRACKING_EVENTS_XML_TAG)
            ?.let {
            it
                .children(TRACKING_XML_TAG)
                ?.let {
                vmapRawAdBreak.trackingList.addAll(parseTrackingList(it))
            }
        }

        // Translation runs last so that the raw break already holds its id, offset, source
        // settings, ads and tracking when it is copied.
        vmapAdBreak.translateVmapRawAd(vmapRawAdBreak, getCountValidLinearBreaks(adBreakTags))
        vmapAdBreakList.add(vmapAdBreak)
    }

    /**
     * The media URL comes from the element text, trimmed; content is taken from the id attribute.
     * Each other field stays null when its attribute is missing.
     */
    private fun parseMedia(mediaFileXml: Xml): MediaFile =
        MediaFile().apply {
            content = mediaFileXml.attribute(CONTENT_ATTR)
            height = mediaFileXml.attribute(HEIGHT_ATTR)
            width = mediaFileXml.attribute(WIDTH_ATTR)
            bitrate = mediaFileXml.attribute(BITRATE_ATTR)
            delivery = mediaFileXml.attribute(DELIVERY_ATTR)
            mediaType = mediaFileXml.attribute(MEDIA_FILE_TYPE_ATTR)
            url = mediaFileXml.text.trim()
        }

    /**
     * Parses one NonLinear element. A missing StaticResource gives an empty url and a null type,
     * and width or height that are not integers (e.g. "auto") become null.
     */
    private fun Xml.parseNonLinearAdCreative() =
        VmapNonLinearAdCreative(
            url = childText(STATIC_RESOURCE_XML_TAG)?.trim() ?: "",
            type = child(STATIC_RESOURCE_XML_TAG)?.attribute(CREATIVE_TYPE_ATTR),
            width = attribute(WIDTH_ATTR)?.toIntOrNull(),
            height = attribute(HEIGHT_ATTR)?.toIntOrNull(),
            clickUrl = childText(NON_LINEAR_CLICK_TRACKING_XML_TAG)?.trim(),
        )

    /**
     * Handles one non-linear AdBreak. Nothing is added unless AdSource, VASTAdData and VAST are
     * all present. Tracking is gathered in order: break-level vmap:Tracking, then InLine
     * Impressions tagged as impressions, then the NonLinearAds TrackingEvents.
     */
    private fun parseNonLinearBreakType(
        breakTag: Xml
    ) {
        breakTag
            .child(AD_SOURCE_XML_TAG)
            ?.child(VAST_DATA_XML_TAG)
            ?.child(VAST_XML_TAG)
            ?.run {
                val adData = VmapNonLinearAdData()
                // Starts from the break id; when an Ad element exists this is overwritten with the
                // Ad id, or with "" if that Ad has no id.
                adData.adId = breakTag.attribute(BREAK_ID_ATTR) ?: ""

                breakTag
                    .child(TRACKING_EVENTS_XML_TAG)
                    ?.children(TRACKING_XML_TAG)
                    ?.let {
                    adData.trackingEvents.addAll(parseTrackingList(it))
                }

                // Only the first Ad under VAST is read.
                child(AD_XML_TAG)
                    ?.run {
                        adData.adId = attribute(ID_XML_Attr) ?: ""

                        child(INLINE_XML_TAG)
                            ?.run inLine@{
                                adData.trackingEvents.addAll(
                                    parseTrackingList(children(IMPRESSION_XML_TAG))
                                        .map { it.apply { eventType = TrackingType.ADVERT_IMPRESSION } },
                                )

                                // Only the first Creative is followed to its NonLinearAds.
                                child(CREATIVES_XML_TAG)
                                    ?.child(CREATIVE_LIST_XML_TAG)
                                    ?.child(NON_LINEAR_ADS_XML_TAG)
                                    ?.run {
                                        child(CREATIVE_TRACKING_EVENT_XML_TAG)
                                            ?.children(CREATIVE_TRACKING_XML_TAG)
                                            ?.let {
                                            adData.trackingEvents.addAll(
                                                parseTrackingList(it)
                                            )
                                        }

                                        // AdTitle and AdSystem are read from the InLine node
                                        // (this@inLine), but only when the NonLinearAds path
                                        // exists, so name and system stay unset otherwise.
                                        adData.name = this@inLine.childText(AD_TITLE_TAG)?.trim()
                                        adData.system = this@inLine.childText(AD_SYSTEM_TAG)?.trim()
                                        adData.creatives.addAll(
                                            children(NONLINEAR_XML_TAG).map { nonlinear ->
                                                nonlinear.parseNonLinearAdCreative()
                                            },
                                        )
                                    }
                            }
                    }
                // Added even when no Ad or InLine was found, as long as the VAST node exists.
                vmapNonLinearAdsList.add(adData)
            }
    }

    /**
     * Only the first ClickThrough is used, and it replaces any earlier clickThrough; every
     * ClickTracking is appended. URLs are the trimmed element text.
     */
    private fun parseVideoClickData(
        videoClick: Xml,
        creative: Creative,
    ) {
        videoClick.child(CLICK_THROUGH_XMAL_TAG)?.let { clickThrough ->
            creative.clickThrough =
                ClickThrough().apply {
                    id = clickThrough.attribute(CLICK_THROUGH_ID_ATTR)
                    url = clickThrough.text.trim()
                }
        }
        videoClick.children(CLICK_TRACKING_XMAL_TAG).forEach { clickTracking ->
            creative.clickTrackingList.add(
                ClickTracking().apply {
                    id = clickTracking.attribute(CLICK_TRACKING_ID_Attr)
                    url = clickTracking.text.trim()
                },
            )
        }
    }

    /**
     * Any exception thrown while building the XML, or by success itself, is passed to error rather
     * than thrown, so parseVmap gets exactly one of the two callbacks.
     */
    private fun requiresVmap(
        block: () -> Xml,
        success: (Xml) -> Unit,
        error: (Exception) -> Unit,
    ) {
        try {
            val xml = block.invoke()
            with(xml) {
                // The check is an exact string match that includes the prefix, so a root named
                // VMAP without the vmap prefix fails.
                if (name == VMAP_XML_TAG) {
                    success(xml)
                }
                else {
                    throw NoSuchElementException("Required $VMAP_XML_TAG node is not present")
                }
            }
        } catch (exception: Exception) {
            error(exception)
        }
    }

    /**
     * Maps each element to a Tracking with the trimmed text as URL, keeping the input order.
     * eventType is set only when an event attribute exists, and the value is passed through
     * TrackingType.getTrackingType.
     */
    internal fun parseTrackingList(trackingEventsXml: Iterable<Xml>): List<Tracking> =
        trackingEventsXml.map { trackingXml ->
            Tracking().apply {
                url = trackingXml.text.trim()
                trackingXml
                    .attribute(TRACKING_EVENT_ATTR)
                    ?.let { attribute ->
                        eventType = TrackingType.getTrackingType(attribute)
                    }
            }
        }

    /**
     * Appends each parsed VastRawAd to vmapRawAdBreak.ads and then translates every entry of that
     * list. The returned list therefore covers any ads the raw break held before this call as
     * well.
     */
    internal fun parseVastAds(
        adsXml: Iterable<Xml>,
        vmapRawAdBreak: VmapRawAdBreak,
        preferredMediaType: String,
    ): List<VastAdData> {
        adsXml.forEach {
            // An Ad without an id attribute is skipped entirely: it is not added to the raw break
            // and not counted.
            val id = it.attribute(ID_XML_Attr) ?: return@forEach
            // adPosition is read from the raw break when each ad is built.
            VastRawAd(id, adPosition = vmapRawAdBreak.adPosition).apply {
                sequence = it.attribute(SEQUENCE_XML_Attr)
                inLine = it.child(INLINE_XML_TAG)?.let {
                    InLine().apply {
                        system = it.child(AD_SYSTEM_TAG)?.text?.trim()
                        title = it.child(AD_TITLE_TAG)?.text?.trim()
                        it.children(ERROR_XML_TAG).forEach { error ->
                            errorList.add(error.text.trim())
                        }
                        it.children(IMPRESSION_XML_TAG).forEach { impression ->
                            impressionList.add(impression.text.trim())
                        }
                        // parseCreatives receives the InLine being built through this@apply, so
                        // creatives attach to this ad.
                        it.child(CREATIVES_XML_TAG)?.run {
                            children(CREATIVE_LIST_XML_TAG)?.let { creatives ->
                                parseCreatives(creatives, this@apply)
                            }
                        }
                        it.child(EXTENSIONS_XML_TAG)?.run {
                            children(EXTENSION_LIST_XML_TAG)?.let { extensionsXml ->
                                parseExtensions(extensionsXml, this@apply)
                            }
                        }
                    }
                }
                // Ads without an InLine element are still added, with inLine left null.
                vmapRawAdBreak.ads.add(this)
            }
        }
        val vastAdDataList = mutableListOf<VastAdData>()
        // totalCount is the list size, e.g. three Ad elements with one missing an id give two ads,
        // each translated with totalCount 2.
        vmapRawAdBreak.ads.forEach {
            vastAdDataList += VastAdData(it.id).translateVastRawAd(
                vastRawAd = it,
                format = preferredMediaType,
                totalCount = vmapRawAdBreak.ads.size,
                platformName = deviceContext.platformName
            )
        }
        return vastAdDataList
    }

    override fun parseVmap(
        ads: String,
        preferredMediaType: String
    ): Pair<List<VmapAdBreak>, List<VmapNonLinearAdData>> {
        // Both lists are cleared here. Both lists returned below are this instance's own
        // mutable lists, so a later call on the same parser changes what an earlier caller holds.
        vmapAdBreakList.clear()
        vmapNonLinearAdsList.clear()

        // The callbacks write into these locals, so the result of requiresVmap is read after it
        // returns.
        var vmapRoot: Xml? = null
        var vmapError: Exception? = null
        requiresVmap(
            block = { ads.toXml() },
            success = { vmapRoot = it },
            error = { vmapError = it },
        )
        // Rethrows the original exception, e.g. NoSuchElementException for a wrong root or
        // whatever the XML parse threw, after both lists have been cleared.
        vmapError?.let { throw it }

        // A VMAP with no AdBreak children returns two empty lists.
        val adBreakTags = vmapRoot?.children(ADBREAK_XML_TAG) ?: emptyList()

        adBreakTags.forEach { adBreak ->
            val breakType = adBreak.attribute(BREAK_TYPE_ATTR)?.lowercase()

            // Breaks with a missing or unrecognised breakType match neither branch and are skipped
            // silently.
            when (breakType) {
                LINEAR_XML_TAG.lowercase() -> {
                    parseLinearBreakType(
                        breakTag = adBreak,
                        adBreakTags = adBreakTags,
                        preferredMediaType = preferredMediaType,
                    )
                }

                NONLINEAR_XML_TAG.lowercase() -> {
                    parseNonLinearBreakType(adBreak)
                }
            }
        }
        // Linear and non-linear results come back in their own lists, each in document order.
        return Pair(vmapAdBreakList, vmapNonLinearAdsList)
    }

    companion object {
        private const val ADBREAK_XML_TAG = "vmap:AdBreak"
        private const val AD_SOURCE_XML_TAG = "vmap:AdSource"
        private const val VAST_DATA_XML_TAG = "vmap:VASTAdData"
        private const val VAST_XML_TAG = "VAST"
        private const val AD_XML_TAG = "Ad"
        private const val SEQUENCE_XML_Attr = "sequence"
        private const val ID_XML_Attr = "id"
        private const val INLINE_XML_TAG = "InLine"
        private const val AD_SYSTEM_TAG = "AdSystem"
        private const val AD_TITLE_TAG = "AdTitle"
        private const val ERROR_XML_TAG = "Error"
        private const val IMPRESSION_XML_TAG = "Impression"
        private const val CREATIVES_XML_TAG = "Creatives"
        private const val CREATIVE_LIST_XML_TAG = "Creative"
        private const val CREATIVE_ADID_ATTR = "AdID"
        private const val CREATIVE_ID_ATTR = "id"
        private const val LINEAR_XML_TAG = "Linear"
        private const val NON_LINEAR_ADS_XML_TAG = "NonLinearAds"
        private const val NONLINEAR_XML_TAG = "NonLinear"
        private const val NON_LINEAR_CLICK_TRACKING_XML_TAG = "NonLinearClickTracking"
        private const val STATIC_RESOURCE_XML_TAG = "StaticResource"
        private const val CREATIVE_TYPE_ATTR = "creativeType"
        private const val DURATION_ATTR = "Duration"
        private const val SKIP_OFFSET_ATTR = "skipoffset"
        private const val CREATIVE_TRACKING_EVENT_XML_TAG = "TrackingEvents"
        private const val CREATIVE_TRACKING_XML_TAG = "Tracking"
        private const val COMPANION_AD_XML_TAG = "Companion"
        private const val COMPANION_ADS_XML_TAG = "CompanionAds"
        private const val COMPANION_AD_ID_ATTR = "id"
        private const val COMPANION_AD_SLOT_ID_ATTR = "adSlotId"
        private const val COMPANION_AD_IFRAME_RESOURCE = "IFrameResource"
        private const val COMPANION_AD_STATIC_RESOURCE = "StaticResource"

        /**
         * These constants are not private, unlike most of the others, and ExtensionParser reads
         * them too.
         */
        const val EXTENSION_LIST_XML_TAG = "Extension"
        const val EXTENSION_XML_TYPE_ATTR = "type"
        const val CREATIVE_PARAMETERS_XML_TAG = "CreativeParameters"
        const val CREATIVE_PARAMETER_LIST_XML_TAG = "CreativeParameter"
        const val NAME_ATTRIBUTE_XML_TAG = "name"
        const val EXENSION_LIST_XML_AD_VERIFICATIONS_TYPE = "AdVerifications"
        const val EXTENSIONS_XML_TAG = "Extensions"
        const val EXTENSIONS_XML_AD_VERIFICATIONS_TAG = "AdVerifications"
        const val EXTENSIONS_XML_VERIFICATION_TAG = "Verification"
        const val PROGRAMMATIC_XML_TAG = "Programmatic"

        const val MARKET_UNIFIED_AD_ID_XML_TAG = "MarketUnifiedAdId"
        private const val EXTENSIONS_XML_VERIFICATION_RESOURCE_TAG = "JavaScriptResource"
        private const val EXTENSIONS_XML_VERIFICATION_RESOURCE_BROWSER_OPT_ATT =
            "browserOptional"
        private const val EXTENSIONS_XML_VERIFICATION_RESOURCE_FRAMEWORK_ATT = "apiFramework"
        private const val EXTENSIONS_XML_VERIFICATION_PARAMETERS_TAG = "VerificationParameters"
        const val EXTENSIONS_XML_VERIFICATION_VENDOR_ATTR = "vendor"

        private const val MEDIA_FILES_XML_TAG = "MediaFiles"
        private const val MEDIA_FILE_XML_TAG = "MediaFile"
        private const val CONTENT_ATTR = "id"
        private const val HEIGHT_ATTR = "height"
        private const val WIDTH_ATTR = "width"
        private const val BITRATE_ATTR = "bitrate"
        private const val DELIVERY_ATTR = "delivery"
        private const val MEDIA_FILE_TYPE_ATTR = "type"

        private const val VIDEO_CLICKS_XML_TAG = "VideoClicks"
        private const val CLICK_THROUGH_XMAL_TAG = "ClickThrough"
        private const val CLICK_THROUGH_ID_ATTR = "id"
        private const val CLICK_TRACKING_XMAL_TAG = "ClickTracking"
        private const val CLICK_TRACKING_ID_Attr = "id"

        private const val VMAP_XML_TAG = "vmap:VMAP"
        private const val BREAK_ID_ATTR = "breakId"
        private const val TIME_OFFSET_ATTR = "timeOffset"
        private const val BREAK_TYPE_ATTR = "breakType"
        private const val TRACKING_EVENTS_XML_TAG = "vmap:TrackingEvents"
        private const val TRACKING_XML_TAG = "vmap:Tracking"
        private const val MULTIPLE_ADDS_ATTR = "allowMultipleAds"
        private const val SOURCE_ID_ATTR = "id"
        private const val FOLLOW_REDIRECTS_ATTR = "followRedirects"
        private const val TRACKING_EVENT_ATTR = "event"

        fun String.toXml(): Xml = Xml.parse(this)
    }

    /**
     * Turns one VAST Extension element into an Extension chosen by its type attribute. The type is
     * compared case-sensitively against "FreeWheel" and "AdVerifications", and parse always
     * returns a result unless the element is null.
     */
    class ExtensionParser(
        private val extensionXml: Xml?
    ) {

        /**
         * Reads the Verification elements under the first AdVerifications child and appends one
         * AdVerification per element, in order. When that child is missing the list is left
         * unchanged.
         */
        private fun parseAdVerificationList(
            extensionXml: Xml,
            extension: Extension.AdVerificationExtension
        ) {
            extensionXml.child(EXTENSIONS_XML_AD_VERIFICATIONS_TAG)?.run {
                children(EXTENSIONS_XML_VERIFICATION_TAG).forEach { verifyXml ->
                    AdVerification().apply {
                        vendor = verifyXml.attribute(EXTENSIONS_XML_VERIFICATION_VENDOR_ATTR)
                        javaScriptResource =
                            parseJavaScriptResource(verifyXml.child(EXTENSIONS_XML_VERIFICATION_RESOURCE_TAG))
                        verificationParams =
                            verifyXml.childText(EXTENSIONS_XML_VERIFICATION_PARAMETERS_TAG)?.trim()
                    }.run {
                        extension.verificationList.add(this)
                    }
                }
            }
        }

        /**
         * Appends one CreativeParameter per CreativeParameter element under the first
         * CreativeParameters child. The name may be null, and the value is the trimmed text.
         */
        private fun parseCreativeParameters(
            extensionXml: Xml,
            extension: Extension.FreewheelExtension
        ) {
            extensionXml.child(CREATIVE_PARAMETERS_XML_TAG)?.run {
                children(CREATIVE_PARAMETER_LIST_XML_TAG).forEach { creativeParam ->
                    CreativeParameter(
                        name = creativeParam.attribute(NAME_ATTRIBUTE_XML_TAG),
                        value = creativeParam.text.trim()
                    ).run {
                        extension.creativeParameterList.add(this)
                    }
                }
            }
        }

        /**
         * Returns null for a missing element. browserOptional is false unless the attribute reads
         * "true" in any case.
         */
        private fun parseJavaScriptResource(jsResource: Xml?): JavaScriptResource? {
            return jsResource?.let {
                JavaScriptResource().apply {
                    jsUrl = it.text.trim()
                    apiFramework = it.attribute(EXTENSIONS_XML_VERIFICATION_RESOURCE_FRAMEWORK_ATT)
                    browserOptional =
                        it.attribute(EXTENSIONS_XML_VERIFICATION_RESOURCE_BROWSER_OPT_ATT)
                            ?.toBoolean() ?: false
                }
            }
        }

        private fun parseProgrammaticParameters(
            extensionXml: Xml,
            extension: Extension.FreewheelExtension
        ) {
            // When a Programmatic child exists the parameter is always set, holding null if
            // MarketUnifiedAdId is absent; otherwise the field is left unchanged.
            extensionXml.child(PROGRAMMATIC_XML_TAG)?.run {
                val marketUnifiedAdId = child(MARKET_UNIFIED_AD_ID_XML_TAG)?.text?.trim()
                extension.marketUnifiedAdIdParameter =
                    MarketUnifiedAdIdParameter(marketUnifiedAdId)
            }
        }

        fun parse(): Extension? {
            val extensionXml = extensionXml ?: return null
            // Matching is exact, so a type such as "freewheel" falls through to
            // UnSupportedExtension.
            if (extensionXml.attribute(EXTENSION_XML_TYPE_ATTR) == "FreeWheel") {
                val extension = Extension.FreewheelExtension()
                parseCreativeParameters(extensionXml, extension)
                parseProgrammaticParameters(extensionXml, extension)
                return extension
            }
            else if (extensionXml.attribute(EXTENSION_XML_TYPE_ATTR) == EXENSION_LIST_XML_AD_VERIFICATIONS_TYPE) {
                val extension = Extension.AdVerificationExtension()
                parseAdVerificationList(extensionXml, extension)
                return extension
            }
            return Extension.UnSupportedExtension()
        }
    }
}
