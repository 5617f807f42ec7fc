// Stand-in for the Airship push SDK (com.urbanairship), which no registry here serves.
// Written from the app's callers: it keeps the channel tags, the user-notifications flag,
// the privacy-manager features and the in-app automation pause flag in memory; nothing is sent anywhere.
package com.urbanairship

import android.app.Application
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager

class AirshipConfigOptions private constructor(
    val appKey: String?,
    val appSecret: String?,
    val notificationChannel: String?,
    val inProduction: Boolean,
    val urlAllowList: Array<String>,
) {
    class Builder {
        private var appKey: String? = null
        private var appSecret: String? = null
        private var devAppKey: String? = null
        private var devAppSecret: String? = null
        private var notificationChannel: String? = null
        private var inProduction = false
        private var urlAllowList: Array<String> = emptyArray()
        private var logLevel = 0

        fun setAppKey(key: String) = apply { appKey = key }
        fun setAppSecret(secret: String) = apply { appSecret = secret }
        fun setDevelopmentAppKey(key: String) = apply { devAppKey = key }
        fun setDevelopmentAppSecret(secret: String) = apply { devAppSecret = secret }
        /**
         * Stored but read by nothing here; in Airship it sets the production log level.
         */
        fun setProductionLogLevel(level: Int) = apply { logLevel = level }
        fun setNotificationChannel(channel: String) = apply { notificationChannel = channel }
        fun setInProduction(production: Boolean) = apply { inProduction = production }
        fun setUrlAllowList(list: Array<String>) = apply { urlAllowList = list }
        fun build() = AirshipConfigOptions(
            if (inProduction) appKey else devAppKey,
            if (inProduction) appSecret else devAppSecret,
            notificationChannel,
            inProduction,
            urlAllowList,
        )
    }
}

class PrivacyManager {
    /**
     * Starts with no feature enabled; Airship takes its starting features from the config.
     */
    private var enabled = 0
    fun enable(vararg features: Int) { features.forEach { enabled = enabled or it } }
    fun disable(vararg features: Int) { features.forEach { enabled = enabled and it.inv() } }
    fun isEnabled(vararg features: Int): Boolean = features.all { enabled and it == it }
}

class UAirship private constructor(
    val application: Application,
    val airshipConfigOptions: AirshipConfigOptions,
) {
    val pushManager = PushManager()
    val channel = AirshipChannel()
    val privacyManager = PrivacyManager()

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        @Volatile
        private var instance: UAirship? = null

        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions, callback: OnReadyCallback?) {
            val airship = UAirship(application, options)
            instance = airship
            // Calls back before takeOff returns; Airship takes off on a background thread and
            // calls back once ready.
            callback?.onAirshipReady(airship)
        }

        @JvmStatic
        fun shared(): UAirship = instance ?: error("takeOff must be called first")

        @JvmStatic
        val isFlying: Boolean get() = instance != null
    }
}
