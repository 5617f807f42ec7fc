/*
 * Turns navigation requests (navigation items, stream links and deep link identifiers) into calls
 * on a Navigate instance supplied through setup. Until setup runs the navigate field is null, and
 * every path guards on it, so no Navigate call is made. Requests are wrapped in a
 * DeepLinkNavBundle. The private navigate sends the deep link analytics, may first open a stream
 * route looked up in the RouteRepository by the last path segment, then opens a bottom sheet or
 * navigates to the bundle's route. navigateById only performs the repository lookup and
 * navigation.
 */
package com.sky.sport.deeplinkui

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.interfaces.data.RouteRepository
import com.sky.sport.interfaces.data.dto.DeepLinkData
import com.sky.sport.interfaces.navigation.DeepLinkNavBundle
import com.sky.sport.interfaces.navigation.Navigate
import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.sky.sport.interfaces.navigation.NavigationBundle
import com.sky.sport.interfaces.navigation.RouteAndNotParameterizedContents
import com.sky.sports.logging.data.Log

class DeepLinkNavigationAdapter(
    private val deepLinkRouteRepository: RouteRepository
) : NavigateAdapter {

    /**
     * Null until setup is called; each later setup call replaces it.
     */
    private var navigate: Navigate? = null

    override fun navigate(
        item: NavigationItem,
        label: String?,
        analytics: Analytics?,
        deepLinkAnalytics: Analytics
    ) {
        // Only items whose returnRoute yields a string are routed; for any other item type the
        // call does nothing.
        item.returnRoute()?.let { route ->
            navigate(
                DeepLinkNavBundle(
                    navigationBundle = NavigationBundle(
                        routeAndNotParameterizedContents = RouteAndNotParameterizedContents(
                            route = route
                        ),
                        analytics = analytics
                    ),
                    deepLinkAnalytics = deepLinkAnalytics
                )
            )
        }
    }

    /**
     * Navigates by [DeepLinkNavBundle]
     *
     * @param bundle [DeepLinkNavBundle]
     * @see DeepLinkNavBundle
     */
    private fun navigate(bundle: DeepLinkNavBundle) {
        navigate?.let { nav ->
            nav.sendDeeplinkAnalytics(bundle.deepLinkAnalytics)

            // Check whether to open as bottom sheet or screen
            val isBottomSheet = bundle.navigationBundle.routeAndNotParameterizedContents.modalContent != null
            // With a non-empty stream path, the route stored for its last segment is navigated to
            // before the bundle's own route or sheet is opened; a missing repository entry just
            // skips this step.
            bundle.streamPath.lastOrNull()?.let { lastItem ->
                // Only runs when a stream path exists
                Log.i("DeepLink Navigation Adapter todo call watch $bundle")
                repositoryRoute(lastItem)?.let { watchBundle ->
                    nav.navigate(watchBundle)
                }
            }

            // A non-null modalContent selects the bottom sheet, and in that case the bundle's
            // route is not navigated to.
            if (isBottomSheet) {
                val modalScreen = bundle.navigationBundle.routeAndNotParameterizedContents.modalContent
                if (modalScreen != null) {
                    nav.openBottomSheet(modalScreen)
                }
                Log.i("DeepLink Navigation Adapter called openBottomSheet $bundle")
            } else {
                nav.navigate(bundle.navigationBundle)
                Log.i("DeepLink Navigation Adapter called navigate $bundle")
            }
        }
    }

    private fun repositoryRoute(deepLinkIdentifier: String): NavigationBundle? {
        // The repository value is used directly as the route and wrapped with no analytics; the
        // result is null when the identifier has no entry.
        val watchBundle = deepLinkRouteRepository.get(deepLinkIdentifier)?.let {
            Log.i("DeepLink Navigation Adapter deepLinkRouteRepository.get($deepLinkIdentifier) $it")
            NavigationBundle(RouteAndNotParameterizedContents(it), null)
        }
        return watchBundle
    }

    override fun navigateById(deepLinkData: DeepLinkData) {
        // An empty deep link path returns before any analytics are sent.
        deepLinkData.deepLinkPath.lastOrNull()?.let { deepLinkIdentifier ->
            navigate?.let { nav ->
                nav.sendDeeplinkAnalytics(deepLinkData.deepLinkAnalytics)

                Log.i("DeepLink Navigation Adapter todo call deepLinkIdentifier $deepLinkIdentifier")
                repositoryRoute(deepLinkIdentifier)?.let { watchBundle ->
                    nav.navigate(watchBundle)
                }
            }
        }
    }

    override fun navigateStream(
        item: Component.Link,
        label: String,
        deepLinkPath: List<String>,
        deepLinkAnalytics: Analytics
    ) {
        Log.i("DeepLink Navigation Adapter navigateStream with path $deepLinkPath")
        val returnRoute = item.returnRoute(label, deepLinkAnalytics)
        // The inner bundle carries null analytics; the deep link analytics travel in the
        // DeepLinkNavBundle and are sent by the private navigate.
        navigate(
            DeepLinkNavBundle(
                navigationBundle = NavigationBundle(
                    routeAndNotParameterizedContents = returnRoute.toRouteAndNotParameterizedContents(),
                    analytics = null
                ),
                streamPath = deepLinkPath,
                deepLinkAnalytics = deepLinkAnalytics
            )
        )
    }

    override fun setup(navigate: Navigate) {
        this.navigate = navigate
    }
}
