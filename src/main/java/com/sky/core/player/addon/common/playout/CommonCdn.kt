/*
 * Immutable value holding a stream URL and name, plus three nullable fields.
 */
package com.sky.core.player.addon.common.playout

data class CommonCdn(
    val url: String,
    val name: String,
    val adsUrl: String?,
    val originalUrl: String?,
    val index: Int?
)
