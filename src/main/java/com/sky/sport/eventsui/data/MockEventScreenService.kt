/*
 * Serves event screen data from JSON files bundled as app assets instead of calling a network,
 * after waiting a configurable delay on the IO dispatcher. Each call to eventScreen reads the next
 * of four assets in turn, so repeated refreshes show changing data. The position in that cycle is
 * held in refreshCount, which loadEventScreenString reads and advances.
 */
package com.sky.sport.eventsui.data

import android.content.Context
import arrow.core.Either
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sports.events.domain.EventScreen
import com.sky.sports.events.domain.EventScreenService
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class MockEventScreenService(
    val json: Json,
    private val context: Context,
    val simulatedNetworkDelayMillis: Long,
    private val ioDispatcher: CoroutineDispatcher,
) : EventScreenService {

    /**
     * Index of the next asset to serve, cycling through 0 to 3 and returning to 0 after the fourth
     * file.
     */
    private var refreshCount = 0

    /**
     * Load event screen data from json
     */
    @Suppress("TooGenericExceptionCaught")
    fun loadEventScreenString(): String {
        return try {
            // Counts 0, 1, 2 and 3 serve the base file and then files 1, 2 and 3; any other value
            // serves the base file and sets the count to 1, so the next call serves file 1.
            when (refreshCount) {
                0 -> {
                    refreshCount++
                    openAsset(EVENT_SCREEN_FILENAME)
                }
                1 -> {
                    refreshCount++
                    openAsset(EVENT_SCREEN_FILENAME_1)
                }
                2 -> {
                    refreshCount++
                    openAsset(EVENT_SCREEN_FILENAME_2)
                }
                3 -> {
                    refreshCount = 0
                    openAsset(EVENT_SCREEN_FILENAME_3)
                }
                else -> {
                    refreshCount = 1
                    openAsset(EVENT_SCREEN_FILENAME)
                }
            }
        } catch (e: Exception) {
            // The counter was already advanced before the asset was opened, so a failed read still
            // moves the cycle on by one.
            Log.e(e)
            ""
        }
    }

    private fun openAsset(fileName: String): String {
        // use closes the asset stream even when reading throws.
        return context.assets.open(fileName).bufferedReader().use {
            it.readText()
        }
    }

    override suspend fun eventScreen(url: String): Either<BffError, EventScreen> = withContext(ioDispatcher) {
        // Simulates a network round trip before serving the bundled asset
        delay(simulatedNetworkDelayMillis)
        // The result is always wrapped as Right; a decoding failure is thrown rather than returned
        // as a Left.
        json.decodeFromString<EventScreen>(loadEventScreenString()).right()
    }

    companion object {
        private const val EVENT_SCREEN_FILENAME = "table_screen.json"
        private const val EVENT_SCREEN_FILENAME_1 = "table_screen1.json"
        private const val EVENT_SCREEN_FILENAME_2 = "table_screen2.json"
        private const val EVENT_SCREEN_FILENAME_3 = "table_screen3.json"
    }
}
