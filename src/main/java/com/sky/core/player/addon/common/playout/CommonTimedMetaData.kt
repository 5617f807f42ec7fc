/*
 * Mutable string-keyed tag map. addTag overwrites any existing value for a key, and the getters
 * return null for absent keys.
 */
package com.sky.core.player.addon.common.playout

data class CommonTimedMetaData(val tags: HashMap<String, Any> = hashMapOf()) {
    fun getKeys(): Set<String> {
        // Returns the map's live key view, so later addTag calls show up in it.
        return tags.keys
    }

    fun getString(key: String): String? {
        return tags[key]?.toString()
    }

    fun addTag(key: String, value: Any) {
        tags[key] = value
    }

    fun getValue(key: String): Any? {
        return tags[key]
    }

    companion object {
        const val ID3_TEXT_FIELD_KEY = "text"
    }
}
