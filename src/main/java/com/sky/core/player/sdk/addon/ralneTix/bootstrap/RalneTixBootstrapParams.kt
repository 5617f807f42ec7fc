/*
 * Collects VAM proxy, ad, player and suppression settings and turns them into one
 * request-parameter map, built once when an instance is created.
 */
package com.sky.core.player.sdk.addon.ralneTix.bootstrap

internal data class RalneTixBootstrapParams(
    val useVAMProxy: Boolean,
    val vamParams: String,
    val adsParams: Map<String, String> = emptyMap(),
    val playerParams: Map<String, String>,
    val adSuppressionStrategy: Map<String, String>,
) {
    /**
     * Example: with useVAMProxy=true the keys are vamParams, playerParams, availSuppression and
     * reportingMode, the last always set to "client".
     */
    val requestParams: Map<String, Any> =
        mapOf(
            getVamOrAdParams(useVAMProxy, vamParams, adsParams),
            "playerParams" to playerParams,
            "availSuppression" to adSuppressionStrategy,
            "reportingMode" to "client",
        )

    private fun getVamOrAdParams(
        useVAMProxy: Boolean,
        vamParams: String,
        adsParams: Map<String, String>,
    ): Pair<String, Any> {
        // Exactly one of the two is sent, and the other is dropped even if it is set.
        return if (useVAMProxy) {
            "vamParams" to vamParams
        } else {
            "adsParams" to adsParams
        }
    }
}
