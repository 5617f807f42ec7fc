/*
 * Wraps the ConfigService calls in cold flows. Each flow emits one Resource: NoInternet when
 * offline, BfFError from a Left, or Success from a Right. Exceptions from the service are turned
 * into BfFUnreachable by catch, and flowOn runs that upstream work on the IO dispatcher. The setUp
 * methods walk a BottomNav config and register top-app-bar headers in the shared
 * TopAppBarStateManagerImpl. Headers are registered per bottom item, chip and menu sub-item, keyed
 * by header text, chip text, url, action name or route.
 */
package com.sky.sport.config.data

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.TopAppBarStateManagerImpl
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.ConfigRepository
import com.sky.sport.error.ErrorType
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class NetworkConfigRepository(
    val configService: ConfigService,
    private val ioDispatcher: CoroutineDispatcher,
    val connectivityChecker: ConnectivityChecker
) : ConfigRepository {

    override fun loadConfig(url: String): Flow<Resource<ErrorType, AppConfig>> =
        flow {
            // Connectivity is checked first, so no request is made offline. That case yields
            // NoInternet, not BfFUnreachable.
            if (!connectivityChecker.isInternetConnected()) {
                emit(Resource.Error(ErrorType.NoInternet()))
            } else {
                // fold maps a Left's message and userMessage into ErrorType.BfFError and a Right
                // into Success. A thrown exception skips both branches and reaches catch.
                configService.configContent(url).fold(
                    { error -> emit(Resource.Error(ErrorType.BfFError(error.message, error.userMessage))) },
                    { config -> emit(Resource.Success(config)) }
                )
            }
        }
            .catch { exception -> emit(Resource.Error(ErrorType.BfFUnreachable(exception.message.orEmpty()))) }
            .flowOn(ioDispatcher)

    /**
     * Same path as loadConfig, but for the environment list, with the same offline, Left, Right
     * and exception outcomes.
     */
    override fun loadEnvironments(url: String): Flow<Resource<ErrorType, SwitchEnvironmentModel>> =
        flow {
            if (!connectivityChecker.isInternetConnected()) {
                emit(Resource.Error(ErrorType.NoInternet()))
            } else {
                configService.environmentsContent(url).fold(
                    { error -> emit(Resource.Error(ErrorType.BfFError(error.message, error.userMessage))) },
                    { environments -> emit(Resource.Success(environments)) }
                )
            }
        }
            .catch { exception -> emit(Resource.Error(ErrorType.BfFUnreachable(exception.message.orEmpty()))) }
            .flowOn(ioDispatcher)

    override fun setUpHeaderState(config: AppConfig) {
        // Only BottomNav configs register headers. For each bottom item, the item header goes
        // first, then its chip headers, then its menu sub-item headers. Any other navigation kind
        // registers nothing.
        when (val nav = config.navigation) {
            is AppNavigation.BottomNav -> nav.items.forEach { bottomNavItem ->
                setUpBottomNavItemHeaders(bottomNavItem)
                setUpChipHeaders(bottomNavItem)
                setUpMenuSubItemHeaders(bottomNavItem)
            }
            else -> Unit
        }
    }

    override fun setUpBottomNavItemHeaders(bottomNavItem: NavigationItem.BottomNavItem) {
        // The key is the header's own text. A null text becomes an empty key, so every item with
        // null header text shares that one key.
        TopAppBarStateManagerImpl.updateHeaders(
            key = bottomNavItem.header.text.orEmpty(),
            header = bottomNavItem.header
        )
    }

    override fun setUpMenuSubItemHeaders(bottomNavItem: NavigationItem.BottomNavItem) {
        // Reads content, whereas setUpChipHeaders reads navigation. Only Menu content registers
        // anything.
        val navigation = bottomNavItem.content
        if (navigation is NavigationItem.Menu) {
            // Every sub-item of every group is visited in order. Sub-item types not matched below
            // register nothing.
            navigation.items.forEach { item ->
                item.items.forEach { subItem ->
                    when (subItem) {
                        is MenuSubItem.ExternalWebView -> {
                            TopAppBarStateManagerImpl.updateHeaders(
                                key = subItem.url,
                                header = NavigationHeader(
                                    text = subItem.label,
                                    type = NavigationHeaderType.Text
                                )
                            )
                        }
                        is MenuSubItem.System -> {
                            // A System item with no action falls back to an empty key, the same
                            // key a bottom item with null header text gets.
                            TopAppBarStateManagerImpl.updateHeaders(
                                key = subItem.action?.name.orEmpty(),
                                header = NavigationHeader(
                                    text = subItem.label,
                                    type = NavigationHeaderType.Text
                                )
                            )
                        }
                        is MenuSubItem.SegmentedNotifications -> {
                            // The key is the fixed route, not item data, and the header text is
                            // blank. So every SegmentedNotifications entry registers under one
                            // key.
                            TopAppBarStateManagerImpl.updateHeaders(
                                key = Destinations.SegmentedNotifications.route,
                                header = NavigationHeader(
                                    text = "",
                                    type = NavigationHeaderType.Text
                                )
                            )
                        }
                        is MenuSubItem.WebView -> {
                            // The webview/ prefix means a WebView and an ExternalWebView with the
                            // same url get different keys. For example, url "a" gives "webview/a"
                            // here and "a" above.
                            TopAppBarStateManagerImpl.updateHeaders(
                                key = "webview/${subItem.url}",
                                header = NavigationHeader(
                                    text = subItem.label,
                                    type = NavigationHeaderType.Text
                                )
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun setUpChipHeaders(bottomNavItem: NavigationItem.BottomNavItem) {
        // Only ChipGroupNav navigation registers anything. Each chip is keyed by its text and
        // registered with its own header.
        val navigation = bottomNavItem.navigation
        if (navigation is NavigationItem.ChipGroupNav) {
            navigation.items.forEach { chipNav ->
                TopAppBarStateManagerImpl.updateHeaders(
                    key = chipNav.text,
                    header = chipNav.header
                )
            }
        }
    }
}
