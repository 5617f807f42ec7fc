/*
 * Describes one non-linear ad variant by its uri, type string, width and height.
 */
package com.sky.core.player.addon.common.ads

data class NonLinearAdVariant(
    val uri: String,
    val type: String,
    val width: Int,
    val height: Int
)
