/*
 * Models one non-linear ad as a kotlinx.serialization data class, so the library's formats can
 * encode and decode it into this fixed set of typed fields.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import kotlinx.serialization.Serializable

/**
 * Only adId is required when decoding. Every other property defaults to null, so input that lacks
 * those keys still decodes, and the missing keys come back as null.
 */
@Serializable
data class RalneTixNonLinearAd(
    val adId: String,
    val adParameters: String? = null,
    val adSystem: String? = null,
    val adTitle: String? = null,
    val creativeId: String? = null,
    val creativeSequence: String? = null,
    val extensions: List<Extension>? = null,
    val width: Int? = null,
    val height: Int? = null,
    val expandedWidth: Int? = null,
    val expandedHeight: Int? = null,
    val scalable: Boolean? = null,
    val maintainAspectRatio: Boolean? = null,
    val minSuggestedDuration: String? = null,
    val apiFramework: String? = null,
    val staticResource: String? = null,
    val staticResourceCreativeType: String? = null,
    val htmlResource: String? = null,
    val clickThrough: String? = null,
    val clickTracking: String? = null,
    val clickTrackingId: String? = null,
    val iframeResource: String? = null,
)
