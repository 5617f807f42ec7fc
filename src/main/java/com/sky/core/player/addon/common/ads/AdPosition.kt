/*
 * Holds an ad's index, a total count and its PreRoll, MidRoll or PostRoll placement.
 */
package com.sky.core.player.addon.common.ads

data class AdPosition(
    val index: Int,
    val totalNumber: Int,
    val type: AdPositionType
)
