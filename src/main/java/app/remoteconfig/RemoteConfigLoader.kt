/*
 * Collects payloads of the app_config type and the given key, passing each emitted list back to
 * the same manager for config processing.
 */
package app.remoteconfig

import com.urbanairship.remoteconfig.RemoteConfigManager

class RemoteConfigLoader(
    private val remoteConfigManager: RemoteConfigManager,
    private val configKey: String,
) {
    suspend fun loadConfig() {
        val appConfigFlow = remoteConfigManager.remoteData.payloadFlow(listOf("app_config", configKey))
        appConfigFlow.collect(ConfigFlowCollector(remoteConfigManager, 0))
    }
}
