/*
 * Converts the offline database's map and state columns to text and back, and each direction gives
 * null for null input.
 */
package com.sky.core.player.sdk.db

import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import org.json.JSONObject

/**
 * Column converters of the offline database: metadata maps as JSON text, states by enum name.
 */
internal class DatabaseConverters {

    fun fromMap(map: HashMap<String, String>?): String? = map?.let { JSONObject(it as Map<*, *>).toString() }

    fun fromStringMap(map: HashMap<String, String>?): String? = fromMap(map)

    /**
     * Each value is read with getString, so only JSON objects with string-like values fit; text
     * that is not valid JSON makes JSONObject throw.
     */
    fun fromString(value: String?): HashMap<String, String>? = value?.let {
        val json = JSONObject(it)
        val map = HashMap<String, String>()
        json.keys().forEach { key -> map[key] = json.getString(key) }
        map
    }

    fun fromDownloadState(state: DownloadState?): String? = state?.name

    /**
     * valueOf throws IllegalArgumentException for a stored name that is not in the enum.
     */
    fun toDownloadState(value: String?): DownloadState? = value?.let { DownloadState.valueOf(it) }

    fun fromOvpDownloadState(state: OvpDownloadState?): String? = state?.name

    fun toOvpDownloadState(value: String?): OvpDownloadState? = value?.let { OvpDownloadState.valueOf(it) }
}
