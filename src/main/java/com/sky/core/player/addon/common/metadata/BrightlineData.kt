/*
 * Holds a Brightline ad id and URL and serialises them to JSON, with the fixed framework name
 * beside a nested companion object.
 */
package com.sky.core.player.addon.common.metadata

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject

/**
 * Represents Brightline ad metadata.
 */
data class BrightlineData(
    val id: String,
    val url: String
) {

    companion object {
        const val API_FRAMEWORK = "brightline"
    }

    /**
     * For id "a" and url "u" this gives
     * {"apiFramework":"brightline","companion":{"id":"a","url":"u"}}.
     */
    fun toJSONString() =
        buildJsonObject {
            put("apiFramework", JsonPrimitive(API_FRAMEWORK))
            putJsonObject("companion") {
                put("id", JsonPrimitive(id))
                put("url", JsonPrimitive(url))
            }
        }.toString()

    /**
     * String interpolation and logging therefore emit the JSON form.
     */
    override fun toString() = toJSONString()
}
