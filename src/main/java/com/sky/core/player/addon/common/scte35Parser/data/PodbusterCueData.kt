/*
 * Serializable key/value cue entry whose cueType defaults to null, so it may be left out of
 * decoded input.
 */
package com.sky.core.player.addon.common.scte35Parser.data

import kotlinx.serialization.Serializable

@Serializable
data class PodbusterCueData(
    val cueType: String? = null,
    val key: String,
    val value: String
)
