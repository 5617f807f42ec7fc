/*
 * Checks the current device against a bundled JSON list of revoked devices. The raw resource is
 * read in full and parsed with Gson into RevokedDevice entries. The list is then scanned for the
 * first entry matching the requested DRM type and the device's build properties.
 */
package com.sky.core.player.sdk.common

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sky.core.player.sdk.R
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.util.BuildPropProvider

fun findRevokedDevice(contextWrapper: ContextWrapper, buildPropProvider: BuildPropProvider, drmType: DrmType): RevokedDevice? {
    try {
        val inputStream = contextWrapper.context.resources.openRawResource(R.raw.known_revoked_devices)
        val jsonString = inputStream.bufferedReader().use {
            it.readText()
        }
        val gson = GsonBuilder().create()
        val fullInventoryListType = object : TypeToken<List<RevokedDevice>>() {}.type
        val fullRevokedDevice = gson.fromJson<List<RevokedDevice>>(jsonString, fullInventoryListType)

        for (reason in fullRevokedDevice) {
            // drmType must equal the enum name exactly, case included, while the other fields
            // ignore case. An entry whose four optional fields are all null or empty matches every
            // device with that DRM type.
            if (drmType.name == reason.drmType &&
                isNullOrEmptyOrEquals(reason.manufacturer, buildPropProvider.manufacturer) &&
                isNullOrEmptyOrEquals(reason.device, buildPropProvider.device) &&
                isNullOrEmptyOrEquals(reason.model, buildPropProvider.model) &&
                isNullOrEmptyOrEquals(reason.build, buildPropProvider.fingerPrint)
            )
                return reason
        }
        return null
    } catch (_: Exception) {
        // Any failure while reading or parsing is reported the same way as no match.
        return null
    }
}

/**
 * A null or empty source acts as a wildcard, so it matches even a null target.
 */
private fun isNullOrEmptyOrEquals(sourceString: String?, targetString: String?): Boolean =
        sourceString == null || sourceString.isEmpty() || sourceString.equals(targetString, true)
