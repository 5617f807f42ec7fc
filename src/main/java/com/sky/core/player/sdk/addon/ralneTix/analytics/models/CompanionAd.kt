/*
 * Models a serializable companion ad with its layout attributes and resources. It converts a
 * Brightline overlay companion into BrightlineData by choosing a resource URL according to the
 * platform name.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.addon.common.metadata.BrightlineData
import kotlinx.serialization.Serializable

@Serializable
data class CompanionAd(
    val sequence: String? = null,
    val attributes: Attributes,
    val staticResource: String? = null,
    val iFrameResource: String? = null,
    val htmlResource: String? = null,
    val adParameters: String? = null,
    val altText: String? = null,
    val companionClickThrough: String? = null,
    val companionClickTracking: String? = null
) {
    /**
     * Width and height are required when decoding; every other attribute may be absent and then
     * defaults to null.
     */
    @Serializable
    data class Attributes(
        val width: String,
        val height: String,
        val id: String? = null,
        val assetWidth: String? = null,
        val assetHeight: String? = null,
        val expandedWidth: String? = null,
        val expandedHeight: String? = null,
        val apiFramework: String? = null,
        val adSlotId: String? = null,
        val pxratio: String? = null,
        val renderingMode: String? = null
    )

    fun brightlineData(platformName : String): BrightlineData? {
        /**
         * Any other slot id, including null, yields null.
         */
        if (this.attributes.adSlotId != "bl_overlay") {
            return null
        }

        // choose the resource based on the platform
        val url = if (platformName == "tvOS") {
            // only a static resource is used
            this.staticResource
        } else {
            // static resource first, then IFrame resource, then HTML resource
            this.staticResource ?: this.iFrameResource ?: this.htmlResource
        }

        /**
         * With no usable resource the result is null, and a missing attribute id becomes an empty
         * string. For example, on a non-tvOS platform with only htmlResource set, that value
         * becomes the url.
         */
        return url?.let { validUrl ->
            BrightlineData (
                id = attributes.id ?: "",
                url = validUrl
            )
        }
    }
}
