/*
 * Sealed base shared by the audio and text track metadata classes, giving both the same fields and
 * the same string-map serialization.
 */
package com.sky.core.player.addon.common.data.track

sealed class CommonTrackMetadata {
    abstract val id: Int
    abstract val name: String
    abstract val language: String
    abstract val format: CommonTrackFormat
    abstract val characteristics: Set<String>

    /**
     * Characteristics are joined with a pipe, so a set of cc and sdh gives cc|sdh in its iteration
     * order, and an empty set gives none.
     */
    fun serialize() = mapOf<String, String>(
        "id" to id.toString(),
        "name" to name,
        "lang" to language,
        "format" to format.description,
        "characteristics" to (characteristics
            .takeIf { it.isNotEmpty() }
            ?.joinToString("|")
            ?: "none"),
    )
}
