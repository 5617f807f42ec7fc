package com.sky.core.player.addon.common.metadata

import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * The Conviva AdInsights data of an ad.
 * Every value that is not present defaults to "NA".
 * @param position The position of the adbreak (preroll, midroll, postroll)
 * @param mediaFileApiFramework The technology used to build the ad's interactive elements
 * @param sequence The video ad serving sequence
 * @param creativeId The ad ID
 * @param creativeName The name of the creative
 * @param breakId The ad break JSON ID
 * @param advertiser The advertiser (defined by the brand of the product or service in the ad)
 * @param advertiserCategory The category of advertising of advertised product or service
 * @param advertiserId The ID of the advertiser
 * @param campaignName The name of the campaign
 * @param sitesection Keyword for the designation of human/video meta-categorization in customer-defined formats
 * @param vcid2 Metadata
 * @param prof Custom target ID
 * @param csid Tracking IDs
 * @param adNetworkID The ad network identifier
 * @param duration The duration of the ad
 * @param adServerContentId A unique identifier for content of an associated stream requested from the ad server.
 * @param abTestVariantId A classification for an A/B test.
 * @param abTestId An identifier for a test in an A/B test different from abTestVariantId.
 */
@Serializable
data class ConvivaAdInsights(
    var id: String = "NA",
    val position: String = "NA",
    val mediaFileApiFramework: String = "NA",
    val sequence: String = "NA",
    val creativeId: String = "NA",
    val creativeName: String = "NA",
    val breakId: String = "NA",
    val advertiser: String = "NA",
    val advertiserCategory: String = "NA",
    val advertiserId: String = "NA",
    val campaignName: String = "NA",
    val sitesection: String = "NA",
    val vcid2: String = "NA", // Metadata
    val prof: String = "NA", // Custom Target
    val csid: String = "NA", // Tracking IDs
    val adNetworkID: String = "NA",
    val duration: String = "NA",
    @SerialName("caid") // "Content Asset Id"
    val adServerContentId: String = "NA",
    @SerialName("am_abvrtd")
    val abTestVariantId: String = "NA",
    @SerialName("am_abtestid")
    val abTestId: String = "NA",
    // Deal Id identifying a specific agreement between a buyer and a seller
    @SerialName("dealid")
    val dealId: String = "NA",
    // Type of the deal
    @SerialName("dealtype")
    val dealType: String = "NA",
    // A unique ID for the specific media file
    @SerialName("renditionID")
    val renditionId: String = "NA"
) {
    companion object {
        private const val defaultValue = "NA"
        /**
         * Unknown keys in the insights JSON are skipped instead of failing the decode, and absent
         * keys take their "NA" defaults.
         */
        private val json: Json by lazy { Json { ignoreUnknownKeys = true } }

        /**
         * @param adInsightsJsonString The AdInsights JSON string.
         * @param adId The ad id; its part before the first '.' is the fallback `id` when parsing fails.
         */
        fun parseConvivaAdInsights(adInsightsJsonString: String, adId: String): ConvivaAdInsights {
            // split always yields at least one element, so index 0 cannot fail. With no dot the
            // whole adId is kept, and an empty adId gives "".
            val adIdPartBeforeDot = adId.split(".")[0]
            return try {
                // Only SerializationException is caught below; any other exception reaches the
                // caller.
                json.decodeFromString(serializer(), adInsightsJsonString)
            } catch (e: SerializationException) {
                val logger = getLogger("VastAdData")
                // Checked first so the message is not built when logging is off.
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(
                        3,
                        logger,
                        null,
                        "Parsing of Conviva AdInsights JsonString failed: $e"
                    )
                }
                // The fallback has every field "NA" except possibly id.
                ConvivaAdInsights().apply {
                    // Use the ad id's part before the first dot when the JSON string contains it.
                    id = when {
                        // The match is a plain substring search over the raw text, so a hit
                        // anywhere in the unparseable string counts. The empty check matters
                        // because every string contains "", which would otherwise set id to "".
                        // Example: adId "ab12.3" with the JSON text containing "ab12" gives id
                        // "ab12"; otherwise id stays "NA".
                        adIdPartBeforeDot.isNotEmpty() && adInsightsJsonString.contains(adIdPartBeforeDot) -> adIdPartBeforeDot
                        else -> null
                    } ?: id
                }
            }
        }
    }
}
