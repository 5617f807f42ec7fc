/*
 * Adapts ScreenService calls into cold flows that each emit one Resource, mapping a Left or a
 * thrown exception to BfFUnreachable for the requested url. Screens and web screens each keep a
 * one-entry cache of the last successful result and its url. A repeat request for that url is
 * served from the cache without calling the service, and a failure leaves the cache untouched.
 * Successful Screen results also register text headers for webview tiles. Failures are recorded
 * with the crash reporter for preference and web screens, but not for screens.
 */
package com.sky.sport.screenui.data

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.TopAppBarStateManagerImpl
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.ScreenRepository
import com.sky.sport.screen.domain.ScreenService
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal class NetworkScreenRepository(
    internal val screenService: ScreenService,
    private val ioDispatcher: CoroutineDispatcher,
    internal val crashReporter: CrashReporter,
    internal val connectivityChecker: ConnectivityChecker
) : ScreenRepository {
    /**
     * Holds the latest successful load only, never cleared. For example, if loading A succeeds and
     * loading B fails, a later request for A still emits the cached A.
     */
    private var currentScreen: ScreenStorage<Screen>? = null
    private var currentWebScreen: ScreenStorage<WebScreen>? = null

    /**
     * No caching here, so every collection calls the service.
     */
    override fun loadPreferenceScreens(url: String): Flow<Resource<ErrorType, EntityPreferenceScreen>> =

        flow<Resource<ErrorType, EntityPreferenceScreen>> {
            screenService.preferenceSearchScreens(url).fold(
                ifLeft = { emit(Resource.Error(ErrorType.BfFUnreachable(url))) },
                ifRight = { screens -> emit(Resource.Success(screens)) },
            )
        }
            .catch { emit(Resource.Error(ErrorType.BfFUnreachable(url))) }
            .flowOn(ioDispatcher)
            .onEach { resource ->
                if (resource is Resource.Error) {
                    crashReporter.recordLog("Failed to load preference screens")
                }
            }

    override fun loadScreen(url: String): Flow<Resource<ErrorType, Screen>> =

        flow<Resource<ErrorType, Screen>> {
            // Reuse the last loaded screen when the same url is requested again
            val cached = currentScreen
            // The match is by exact string equality, so two urls that differ in any character
            // count as different screens.
            if (cached != null && cached.url == url) {
                emit(Resource.Success(cached.screen))
            } else {
                screenService.screen(url).fold(
                    ifLeft = { emit(Resource.Error(ErrorType.BfFUnreachable(url))) },
                    ifRight = { screen ->
                        currentScreen = ScreenStorage(screen, url)
                        emit(Resource.Success(screen))
                    },
                )
            }
        }
            .catch { emit(Resource.Error(ErrorType.BfFUnreachable(url))) }

            .flowOn(ioDispatcher)
            .onEach { resource ->
                if (resource is Resource.Success) {
                    // The headers are set again on every Success, including cached ones. Because
                    // onEach follows flowOn, this runs in the collector's context rather than on
                    // ioDispatcher.
                    setUpArticleHeaders(resource.data)
                }
            }

    override fun loadWebScreen(url: String): Flow<Resource<ErrorType, WebScreen>> =

        flow<Resource<ErrorType, WebScreen>> {
            // Reuse the last loaded web screen when the same url is requested again
            val cached = currentWebScreen
            // The cache for web screens is kept separately from the Screen cache, so a screen and
            // a web screen with the same url do not clash.
            if (cached != null && cached.url == url) {
                emit(Resource.Success(cached.screen))
            } else {
                screenService.webScreen(url).fold(
                    ifLeft = { emit(Resource.Error(ErrorType.BfFUnreachable(url))) },
                    ifRight = { webScreen ->
                        currentWebScreen = ScreenStorage(webScreen, url)
                        emit(Resource.Success(webScreen))
                    },
                )
            }
        }
            .catch { emit(Resource.Error(ErrorType.BfFUnreachable(url))) }

            .flowOn(ioDispatcher)
            .onEach { resource ->
                if (resource is Resource.Error) {
                    crashReporter.recordLog("Failed to load web screen")
                }
            }

    /**
     * Only top-level Tile components are checked. A tile whose link is a Webview with url x
     * registers a Text header under the key webview/x, which replaces any header already stored
     * under that key.
     */
    private fun setUpArticleHeaders(screen: Screen) {
        screen.components.filterIsInstance<Component.Tile>().forEach { tile ->
            if (tile.link is Component.Link.Webview) {
                TopAppBarStateManagerImpl.updateHeaders(
                    "webview/${tile.link.url}",
                    NavigationHeader(
                        NavigationHeaderType.Text,
                    )
                )
            }
        }
    }
}
