package com.sky.sport.web.bridge

import android.content.Context
import android.content.res.Configuration
import android.webkit.JavascriptInterface
import com.sky.sport.identifiers.UserIdentifier
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.outbrain.OutbrainModels
import com.sky.sport.version.AppVersion
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import outbrain.OutbrainInitCoroutine

/**
 * A bridge class for handling communication between JavaScript in a WebView and native Android code.
 * This bridge is specifically designed for interacting with Outbrain's JavaScript functionality.
 *
 * ## Purpose
 * This bridge class allows JavaScript code running in a WebView to request information from the native Android code.
 * The primary function of this bridge is to provide device and app information in a format
 * that can be consumed by Outbrain's JavaScript API.
 */

class OutbrainBridge(
    private val territoryHeader: String,
    private val appVersion: AppVersion,
    private val isTablet: Boolean,
    @JvmField val userIdentifier: UserIdentifier,
    private val cmpManager: CmpManager,
    @JvmField val context: Context,
    val json: Json,
) {
    companion object {
        private const val OS = "android"

        private const val PORTRAIT = "portrait"
        private const val LANDSCAPE = "landscape"

        private const val DEVICE_TYPE_PHONE = "phone"
        private const val DEVICE_TYPE_TABLET = "tablet"
    }

    /**
     * The IO dispatcher keeps the init work off the thread that constructs the bridge.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    init {
        // Launched at construction, and getDeviceInfo does not wait for it to finish.
        coroutineScope.launch { OutbrainInitCoroutine(this@OutbrainBridge)() }
    }

    private fun getConsentString(): String {
        // A missing consent string is sent as empty, so that JSON field is never null.
        return cmpManager.getConsentString() ?: ""
    }

    private fun getDeviceOrientation(): String {
        // Only an explicit landscape configuration maps to landscape; any other value, including
        // undefined, reports portrait.
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LANDSCAPE
        } else {
            PORTRAIT
        }
    }

    private fun getDeviceType(): String {
        return if (isTablet) {
            DEVICE_TYPE_TABLET
        } else {
            DEVICE_TYPE_PHONE
        }
    }

    /**
     * Returns device and app information as a JSON string required by the Outbrain JS library.
     *
     * This method is exposed to JavaScript via @JavascriptInterface and returns a JSON string containing:
     * - Device type (phone/tablet)
     * - Operating system (android)
     * - Advertising ID
     * - App version
     * - Consent string
     * - Orientation (portrait/landscape)
     *
     * @return JSON string containing device and app information
     */

    @JavascriptInterface
    fun getDeviceInfo(): String {
        // Called from JavaScript on the WebView's bridge thread, not the main thread, and
        // orientation and consent are read fresh on every call.
        return OutbrainModels(
            territory = territoryHeader,
            os = OS,
            deviceType = getDeviceType(),
            userIdentifier = userIdentifier.advertisingId,
            appVersion = appVersion.long,
            consentString = getConsentString(),
            orientation = getDeviceOrientation()
        ).also {
            // Logs the whole model, advertising ID and consent string included, before encoding.
            Log.d(it.toString())
        }.let {
            // JavaScript receives this encoded JSON string, not an object.
            json.encodeToString(it)
        }
    }
}
