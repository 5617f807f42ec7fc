/*
 * Describes one non-linear creative and converts it to a NonLinearAdVariant, where a missing type
 * becomes "" and a missing width or height becomes 0.
 */
package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.ads.NonLinearAdVariant

internal data class VmapNonLinearAdCreative(
    val url: String,
    val type: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val clickUrl: String? = null,
) {
    fun toNonLinearAdVariant(): NonLinearAdVariant =
        NonLinearAdVariant(
            url,
            type ?: "",
            width ?: 0,
            height ?: 0
        )
}
