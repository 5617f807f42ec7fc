/*
 * Fetches and activates Firebase Remote Config values and exposes the ones under the experiment
 * prefix as a single string. setUpFirebaseRemoteConfig applies a 12-hour minimum fetch interval
 * and starts the fetch. Only on success does it copy values into configMap, which remoteConfigs
 * then reads. The listener runs asynchronously, so remoteConfigs returns an empty string until a
 * successful fetch has completed.
 */
package com.sky.sport.remoteconfig

import androidx.annotation.VisibleForTesting
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.sky.sport.interfaces.remoteconfig.RemoteConfigProvider
import com.sky.sports.logging.data.Log

class FirebaseRemoteConfigReporter(
    val remoteConfig: FirebaseRemoteConfig,
    @JvmField val isDebugBuild: Boolean
) : RemoteConfigProvider {

    private val configMap = mutableMapOf<String, String>()

    /**
     * Strips the braces from the map's toString, so a map holding {experiment=A} yields
     * "experiment=A", and an empty map yields "".
     */
    override val remoteConfigs: String get() {
        return configMap.run {
            if (isNotEmpty()) {
                toMap().toString()
                    .replace("{", "")
                    .replace("}", "")
                    .trim()
            } else {
                ""
            }
        }
    }

    fun setUpFirebaseRemoteConfig() {
        // Debug builds force a token refresh and log the installation token.
        if (isDebugBuild) fetchDeviceAuthToken()
        setUpRemoteConfigSettings()
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    fetchReorderConfigValues()
                } else {
                    Log.e("sky Firebase remote config fetch failed")
                }
            }
    }

    private fun fetchDeviceAuthToken() {
        FirebaseInstallations.getInstance().getToken(true)
            .addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    Log.d("Firebase installation successful. Auth token - ${task.result?.token}")
                } else {
                    Log.e("Firebase installation un-successful auth token not generated")
                }
            }
    }

    private fun setUpRemoteConfigSettings() {
        val configSettings = remoteConfigSettings {
            // 43200 seconds is 12 hours.
            minimumFetchIntervalInSeconds = FIREBASE_DEFAULT_FETCH_INTERVAL.toLong()
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    @VisibleForTesting
    fun fetchReorderConfigValues() {
        REMOTE_CONFIG_KEY_LIST.forEach {
            // Every entry in REMOTE_CONFIG_KEY_LIST currently passes this prefix check.
            if (it.startsWith(KEY_EXPERIMENT_PREFIX)) {
                val value = remoteConfig.getString(it)
                // Keys with empty values are skipped, so a value stored by an earlier fetch stays
                // in place.
                if (value != "") {
                    configMap[it] = value
                }
            }
        }
        if (configMap.isNotEmpty()) {
            configMap.toSortedMap()
        }
    }

    companion object {
        private const val KEY_EXPERIMENT_PREFIX = "experiment"

        @VisibleForTesting
        const val KEY_EXPERIMENT = "experiment"

        @VisibleForTesting
        val REMOTE_CONFIG_KEY_LIST = listOf(KEY_EXPERIMENT)

        private const val FIREBASE_DEFAULT_FETCH_INTERVAL = 43200
    }
}
