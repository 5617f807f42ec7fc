/*
 * Decides whether the running device has a given playback capability. At construction it reads up
 * to three capability lists: the raw resource bundled for the device type, a JSON copy cached in
 * the app's files directory, and a JSON string from Configuration. The bundled list stands in for
 * either of the others that is absent or unreadable. The list with the largest timestamp is kept
 * and written back to the cache, and every hasCapability call then matches build properties
 * against that one list.
 */
package com.sky.core.player.sdk.common

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.sky.core.player.sdk.R
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.FileAccessProvider
import player.callbacks.DeviceType
import java.io.IOException
import kotlin.comparisons.compareBy
import kotlin.comparisons.maxOf
import kotlin.io.readText
import kotlin.io.use

/***
 * The Device Capability Override Checker provides a quick lookup to compare if a given device with
 * a given manufacturer, model, and product codes matches with a defined device list.
 */
class DeviceCapabilityOverrideChecker(
    contextWrapper: ContextWrapper, configuration: Configuration,
    private val fileAccessProvider: FileAccessProvider
) {
    companion object {
        private val TAG = DeviceCapabilityOverrideChecker::class.java.simpleName
    }

    private val gson = GsonBuilder().enableComplexMapKeySerialization().create()
    private val deviceCapabilityList: DeviceCapabilityLists

    init {
        val context = contextWrapper.context
        // Loaded first because both other sources fall back to it; there is no try here, so a
        // failure reading or parsing the bundled resource escapes the constructor.
        val defaultDeviceCapabilityList = loadDefaultDeviceCapabilityList(context)

        val cachedDeviceCapabilityList = loadCachedDeviceCapabilityList(context)
            .let {
                // fall back to the defaults from the APK when no cached version exists
                it ?: defaultDeviceCapabilityList
            }

        val configurationDeviceCapabilityList =
            loadConfigurationDeviceCapabilityList(configuration)
                .let {
                    // by default, SDK clients are allowed to not define any configurations.
                    // In this case we will use the cached or default one.
                    it ?: defaultDeviceCapabilityList
                }

        // of all the capability lists, take the newest one (by timestamp);
        // the default list always takes part as a fallback
        deviceCapabilityList =
            maxOf(
                maxOf(
                    configurationDeviceCapabilityList,
                    cachedDeviceCapabilityList,
                    compareBy { it.timestamp }),
                defaultDeviceCapabilityList,
                compareBy {
                    // On equal timestamps maxOf keeps its first argument, so configuration beats
                    // cache and their winner beats the default. Example: configuration 100, cache
                    // 200, default 150 gives cache first, then 200 over 150, so the cached list is
                    // kept.
                    it.timestamp
                }
            )

        // cache the chosen device capability list
        deviceCapabilityList.timestamp.let { newTimestamp ->
            storeDeviceCapabilityList(context, deviceCapabilityList)
        }
    }

    /**
     * True when at least one entry matches all four build properties; an empty list never matches.
     * Example: an entry with manufacturer "Abc" and every other field null matches any device
     * reporting "ABC".
     */
    private fun isInDeviceList(deviceList: List<DeviceInfo>, buildPropProvider: BuildPropProvider) =
        deviceList.any {
            it.manufacturer.isNullOrEmptyOrEqualTo(buildPropProvider.manufacturer) &&
                    it.device.isNullOrEmptyOrEqualTo(buildPropProvider.device) &&
                    it.model.isNullOrEmptyOrEqualTo(buildPropProvider.model) &&
                    it.product.isNullOrEmptyOrEqualTo(buildPropProvider.product)
        }

    /**
     * Null or empty entry fields act as wildcards; otherwise the comparison ignores case.
     */
    private fun String?.isNullOrEmptyOrEqualTo(value: String): Boolean =
        this == null || this.isEmpty() || this.equals(value, true)

    /**
     * Returns null on an I/O or JSON parse failure so init falls back to the default; the reader
     * is closed either way, and other exception types propagate.
     */
    private fun loadCachedDeviceCapabilityList(context: Context) = try {
        fileAccessProvider.reader(context.getCachedDeviceCapabilityListFile()).use { reader ->
            gson.fromJson(reader.readText(), DeviceCapabilityLists::class.java)
        }
    } catch (jse: JsonParseException) {
        null
    } catch (ioe: IOException) {
        null
    }

    /**
     * Null when the configuration carries no string or the string is malformed JSON.
     */
    private fun loadConfigurationDeviceCapabilityList(configuration: Configuration): DeviceCapabilityLists? =
        try {
            configuration.deviceCapabilities?.let {
                gson.fromJson(it, DeviceCapabilityLists::class.java)
            }
        } catch (jse: JsonParseException) {
            null
        }

    private fun loadDefaultDeviceCapabilityList(context: Context): DeviceCapabilityLists {
        val resource =
            when (context.currentDeviceType()) {
                DeviceType.ANDROIDTV -> R.raw.androidtv_device_capabilities
                DeviceType.FIRETV -> R.raw.firetv_device_capabilities
                DeviceType.ANDROID -> R.raw.android_device_capabilities
            }

        val data = context.resources.openRawResource(resource).bufferedReader()
            .use {
                it.readText()
            }
        return gson.fromJson(
            data,
            DeviceCapabilityLists::class.java
        )
    }

    /**
     * Init calls this with whichever list won, even one just read from the cache; append = false
     * replaces the whole file.
     */
    private fun storeDeviceCapabilityList(
        context: Context,
        deviceCapabilityList: DeviceCapabilityLists
    ) {
        try {
            fileAccessProvider.writer(context.getCachedDeviceCapabilityListFile(), append = false)
                .use { it.write(gson.toJson(deviceCapabilityList)) }
        } catch (ioe: IOException) {
            // caching is best-effort; a failed write is ignored
        }
    }

    /**
     * Capability types absent from the list yield false. ALLOW needs a matching entry and DENY
     * needs none, so an empty device list makes DENY true and ALLOW false.
     */
    fun hasCapability(
        capabilityType: DeviceCapabilityType, buildPropProvider: BuildPropProvider
    ): Boolean =
        deviceCapabilityList.capabilities[capabilityType]?.let { (type, deviceList) ->
            val result = when (type) {
                DeviceCapabilityListType.ALLOW_ALL -> true
                DeviceCapabilityListType.ALLOW -> isInDeviceList(
                    deviceList = deviceList,
                    buildPropProvider = buildPropProvider
                )

                DeviceCapabilityListType.DENY -> !isInDeviceList(
                    deviceList = deviceList,
                    buildPropProvider = buildPropProvider
                )

                DeviceCapabilityListType.DENY_ALL -> false
            }
            result
        } ?: false
}
