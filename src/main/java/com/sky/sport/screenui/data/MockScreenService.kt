/*
 * Serves all three screen types from JSON files bundled in the app's assets, after a simulated
 * delay on ioDispatcher. The injected Json decodes the text. The url argument is ignored, so every
 * call of one kind reads the same file. Each loader catches any exception while reading its asset,
 * logs it and returns an empty string instead of throwing. Every method wraps its decoded value in
 * Right, so failures can only reach callers as exceptions.
 */
package com.sky.sport.screenui.data

import android.content.Context
import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.ScreenService
import com.sky.sport.screen.domain.WebScreen
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Each loader deliberately catches the generic Exception and logs it instead of rethrowing.
 */
@Suppress("SwallowedException", "TooGenericExceptionCaught")
class MockScreenService(
    internal val json: Json,
    private val context: Context,
    internal val simulatedNetworkDelayMillis: Long,
    private val ioDispatcher: CoroutineDispatcher,
) : ScreenService {

    /**
     * The service methods share one order of steps: suspend for the simulated delay, read the
     * asset text, then decode it with json.
     */
    override suspend fun preferenceSearchScreens(url: String): Either<BffError, EntityPreferenceScreen> = withContext(ioDispatcher) {
        delay(simulatedNetworkDelayMillis)
        Either.Right(json.decodeFromString<EntityPreferenceScreen>(loadPreferencesSearchScreenString()))
    }

    override suspend fun screen(url: String): Either<BffError, Screen> = withContext(ioDispatcher) {
        delay(simulatedNetworkDelayMillis)
        Either.Right(json.decodeFromString<Screen>(loadScreenString()))
    }

    override suspend fun webScreen(url: String): Either<BffError, WebScreen> = withContext(ioDispatcher) {
        delay(simulatedNetworkDelayMillis)
        Either.Right(json.decodeFromString<WebScreen>(loadWebScreenString()))
    }

    /**
     * The loaders are internal, so they can be called directly without the delay or the decoding
     * step.
     */
    internal fun loadScreenString(): String = try {
        openAsset(SCREEN_FILENAME)
    } catch (exception: Exception) {
        Log.e(exception)
        ""
    }

    internal fun loadWebScreenString(): String = try {
        openAsset(WEBSCREEN_FILENAME)
    } catch (exception: Exception) {
        Log.e(exception)
        ""
    }

    internal fun loadPreferencesSearchScreenString(): String = try {
        openAsset(EXPLICIT_PREFERENCES_SCREENS_FILENAME)
    } catch (exception: Exception) {
        Log.e(exception)
        ""
    }

    /**
     * Reads the whole asset into one string, and use closes the reader even if reading throws. A
     * missing file throws here and is handled by the calling loader.
     */
    private fun openAsset(fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    /**
     * These names are paths relative to the assets root.
     */
    companion object {
        private const val SCREEN_FILENAME = "screen.json"
        private const val WEBSCREEN_FILENAME = "internal_webview.json"
        private const val EXPLICIT_PREFERENCES_SCREENS_FILENAME = "explicit_preference_screens.json"
    }
}
