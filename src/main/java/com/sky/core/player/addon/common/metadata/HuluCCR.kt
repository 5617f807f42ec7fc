/*
 * Holds ad creative metadata as serializable text fields and builds it from a semicolon-delimited
 * key=value string; parseHuluCCR maps seven known keys onto a fresh instance, puts "NA" in place
 * of missing or blank values, and returns an all-"NA" instance if parsing throws.
 */
package com.sky.core.player.addon.common.metadata

import android.util.Log
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import kotlinx.serialization.Serializable

@Serializable
data class HuluCCR(
    var campaignName: String = DEFAULT_VALUE,
    var campaignId: String = DEFAULT_VALUE,
    var placementName: String = DEFAULT_VALUE,
    var placementId: String = DEFAULT_VALUE,
    var creativeName: String = DEFAULT_VALUE,
    var creativeId: String = DEFAULT_VALUE,
    var networkId: String = DEFAULT_VALUE
) {

    companion object {

        private const val DEFAULT_VALUE = "NA"

        /**
         * Example: "campaignId=42;networkId=" gives campaignId "42", networkId "NA" and the other
         * five fields "NA".
         */
        fun parseHuluCCR(adInsightsJsonString: String): HuluCCR {
            val huluCCR = HuluCCR()

            // An entry without '=', including the empty entry from empty input or a trailing ';',
            // makes it[1] throw, so every field stays "NA"; for "a=b=c" only "b" is kept, and a
            // repeated key keeps its last value.
            try {
                // Entries are "key=value" pairs separated by ';'
                adInsightsJsonString.splitToSequence(";")
                    .map { it.split("=") }
                    .map { it[0] to it[1] }
                    .toMap()
                    .let {
                        huluCCR.apply {

                            campaignName =
                                it["campaignName"].orEmpty().ifBlank { DEFAULT_VALUE }
                            campaignId = it["campaignId"].orEmpty().ifBlank { DEFAULT_VALUE }
                            placementName =
                                it["placementName"].orEmpty().ifBlank { DEFAULT_VALUE }
                            placementId = it["placementId"].orEmpty().ifBlank { DEFAULT_VALUE }
                            creativeName = it["creativeName"].orEmpty().ifBlank { DEFAULT_VALUE }
                            creativeId = it["creativeId"].orEmpty().ifBlank { DEFAULT_VALUE }
                            networkId = it["networkId"].orEmpty().ifBlank { DEFAULT_VALUE }
                        }
                    }
            } catch (t: Throwable) {
                val tag = getLogger("VastAdData")
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.DEBUG, tag, null, "Parsing of HuluCCR String failed: $t")
                }
                // A new instance is returned, so a failure yields only defaults.
                return HuluCCR()
            }

            return huluCCR
        }

    }
}
