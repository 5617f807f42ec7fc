/*
 * Serves the config and environment models from bundled asset files instead of the network, and
 * ignores the url argument. Each call switches to the given dispatcher, waits the set delay, reads
 * the whole asset as text and decodes it. A failed asset read is logged and gives an empty string
 * instead of throwing. Results are always wrapped in Right.
 */
package com.sky.sport.config.data

import android.content.Context
import androidx.annotation.VisibleForTesting
import arrow.core.Either
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sport.config.AppConfig
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class MockConfigService(
    val json: Json,
    val context: Context,
    val simulatedNetworkDelayMillis: Long,
    private val ioDispatcher: CoroutineDispatcher,
) : ConfigService {

    companion object {
        private const val CONFIG_FILENAME = "config.json"
        private const val ENVIRONMENTS_FILENAME = "environments.json"
    }

    @VisibleForTesting
    fun loadConfigString(context: Context): String {
        // Any exception from opening or reading the asset is caught here. `use` closes the reader
        // on both paths.
        return try {
            context.assets.open(CONFIG_FILENAME)
                .bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Log.e(e)
            ""
        }
    }

    @VisibleForTesting
    fun loadEnvironmentsString(context: Context): String {
        return try {
            context.assets.open(ENVIRONMENTS_FILENAME)
                .bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Log.e(e)
            ""
        }
    }

    override suspend fun configContent(url: String): Either<BffError, AppConfig> =
        withContext(ioDispatcher) {
            // The delay comes before the read, so callers see a wait like a network call. A value
            // of zero or less skips the wait.
            delay(simulatedNetworkDelayMillis)
            // This service never produces a Left. A decode failure is thrown to the caller, not
            // turned into a BffError.
            json.decodeFromString<AppConfig>(loadConfigString(context)).right()
        }

    override suspend fun environmentsContent(url: String): Either<BffError, SwitchEnvironmentModel> =
        withContext(ioDispatcher) {
            delay(simulatedNetworkDelayMillis)
            json.decodeFromString<SwitchEnvironmentModel>(loadEnvironmentsString(context)).right()
        }
}
