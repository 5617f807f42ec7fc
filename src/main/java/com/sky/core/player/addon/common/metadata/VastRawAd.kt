/*
 * Holds one raw ad's id and position, with sequence and InLine data that can be set after
 * construction.
 */
package com.sky.core.player.addon.common.metadata

import com.sky.core.player.addon.common.ads.AdPositionType

internal data class VastRawAd(
    val id: String,
    var sequence: String? = null,
    val adPosition: AdPositionType,
    var inLine: InLine? = null,
)
