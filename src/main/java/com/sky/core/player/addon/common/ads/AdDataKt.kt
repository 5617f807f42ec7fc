@file:JvmName("AdDataKt")

package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.metadata.getFreewheelExtension

/**
 *   Returns programmatic ad id
 */
val AdData.programmaticAdId: String?
    get() = extensions.getFreewheelExtension()?.marketUnifiedAdIdParameter?.value

/**
 *   Based on Ad Type of the ad, determines if the overlay to identify it as a commercial ad should be shown.
 */
val AdData.shouldShowCommercialOverlay: Boolean
    get() = extensions.getFreewheelExtension()?.run {
        val adTypeParameter =
            creativeParameterList.find { it.name == CREATIVE_PARAMETER_NAME_AD_TYPE }
        // The overlay shows only when an Ad_type parameter exists and differs from the disabling
        // value. A missing Freewheel extension or a missing Ad_type gives false.
        adTypeParameter?.let { it.value != CREATIVE_PARAMETER_AD_TYPE_VALUE } ?: false
    } ?: false

private const val CREATIVE_PARAMETER_NAME_AD_TYPE = "Ad_type"
private const val CREATIVE_PARAMETER_AD_TYPE_VALUE = "non_commercial_disable_overlay"
