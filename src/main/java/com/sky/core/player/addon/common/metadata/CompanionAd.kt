package com.sky.core.player.addon.common.metadata

/**
 * Simple POJO containing metadata related to the DAI companion ad.
 */
data class CompanionAd(
    val id: String,
    var adSlotId: String? = null,
    var iFrameResource: String? = null,
    var staticResource: String? = null,
) {

    /**
     * Get the companion ad resource URL.
     * If the platform is tvOS we will get the static resource.
     * Otherwise we accept the IFrame resource if it exists, and fallback to the static resource
     */
    fun resourceUrl(platformName: String): String? = if (platformName == "tvOS") {
        // Matches only the exact, case-sensitive name "tvOS". The result is null when the chosen
        // resource is not set.
        staticResource
    } else {
        iFrameResource ?: staticResource
    }
}
