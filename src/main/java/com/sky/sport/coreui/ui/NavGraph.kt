/*
 * Turns the app's navigation config into a Compose navigation graph. NavGraph picks the start
 * route, which is either onboarding or the first bottom item's slug. It remembers a
 * NavGraphBuilder lambda keyed on its inputs and hands it to NavHost.
 * CreateDestinationForBottomNav maps each NavigationItem variant to the screen composable that
 * shows it, and passes top navigation on to CreateDestinationForTheTopNav, which renders only the
 * first top tab. Screens get their view models from Koin, keyed by url where one view model type
 * backs several screens, and every web destination builds its url handler through
 * buildWebViewHandler.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.functional.doNothing
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.commonui.ui.isGestureNavigationEnabled
import com.sky.sport.config.Advertising
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.screens.CrossFadeBackground
import com.sky.sport.di.isNonMinifiedRelease
import com.sky.sport.eventsui.ui.EventScreenComponent
import com.sky.sport.eventsui.ui.calendar.EventCalendarDateContent
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.login.domain.buildLoginUrl
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.destinations.OnboardingNavigationDestination
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sport.screenui.ui.MenuComponent
import com.sky.sport.screenui.ui.OpenSourceLicencesComponent
import com.sky.sport.screenui.ui.PrivacyOptionsComponent
import com.sky.sport.screenui.ui.ScreenComponent
import com.sky.sport.screenui.ui.WebScreenComponent
import com.sky.sport.screenui.viewModel.MenuViewModel
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sport.web.ui.WebLinkComponent
import com.sky.sports.events.useCase.DynamicThemeUseCase
import com.sky.sports.logging.data.Log
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Renders one destination of the graph. The route is used only for logging and, for Browser items,
 * for popping itself off the back stack. isBottomBarVisible is passed on as each screen's enabled
 * flag. Each branch applies innerPadding itself, and most apply only the top inset so content can
 * run under the bottom bar. The Unknown, TimelineScreen, ChipGroupNav and StreamSelectorScreen
 * variants render nothing at all.
 */
@ExperimentalFoundationApi
@Composable
fun CreateDestinationForBottomNav(
    route: String,
    child: NavigationItem,
    appNavigationViewModel: AppNavigationViewModel,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    isBottomBarVisible: Boolean,
    appConfig: AppConfig,
    innerPadding: PaddingValues,
    onBack: () -> Unit,
    onRespondToLoginRedirect: (Uri, onAction: () -> Unit) -> kotlin.Unit,
    onUseScrim: (Boolean) -> Unit,
    urlHelper: PreferenceUpdateSuccessUseCase = koinInject(),
) {
    when (child) {
        is NavigationItem.ScreenLink -> {
            Log.d("Created route (ScreenLink): %s", route)
            // The view model key joins urlHelper.get() with the screen url, so the same url gets a
            // fresh view model whenever that value changes and reuses the existing one while it
            // stays the same. parametersOf(child) only matters when Koin creates a new instance.
            ScreenComponent(
                screenViewModel = koinViewModel(key = urlHelper.get() + child.url, parameters = {
                    parametersOf(child)
                }),
                appNavigationViewModel = appNavigationViewModel,
                advertising = appConfig.advertising,
                enabled = isBottomBarVisible,
                innerPadding = innerPadding,
                imageCropsConfig = appConfig.imageCropsConfig,
                onUseScrim = onUseScrim
            )
        }

        is NavigationItem.TopNav -> {
            Log.d("Created route (TopNav): %s", route)
            // Only the first top tab is shown here. An empty items list gives null, which
            // CreateDestinationForTheTopNav treats as unsupported content: it logs, reports a
            // crash exception and renders nothing.
            CreateDestinationForTheTopNav(
                topNavChild = child.items.firstOrNull(),
                appNavigationViewModel = appNavigationViewModel,
                advertising = appConfig.advertising,
                onBack = onBack,
                onRespondToLoginRedirect = onRespondToLoginRedirect,
                isBottomBarVisible = isBottomBarVisible,
                appConfig = appConfig,
                onUseScrim = onUseScrim,
                paddingValues = innerPadding,
            )
        }

        is NavigationItem.BottomNavItem -> {
            Log.d("Created route (BottomNav): %s", route)
            // The first top tab's screen link, if the bottom item holds a top navigation
            val screenLink = (child.content as? NavigationItem.TopNav)
                ?.items
                ?.firstOrNull()
                ?.content
                ?.let { it as? NavigationItem.ScreenLink }
            // Keyed by the first top tab's url, so each bottom item with a different screen link
            // holds its own view model. If the content is not a TopNav whose first tab is a
            // ScreenLink, both the key and the parameter are null.
            ScreenComponent(
                screenViewModel = koinViewModel(
                    key = screenLink?.url,
                    parameters = {
                        parametersOf(screenLink)
                    }),
                appNavigationViewModel = appNavigationViewModel,
                advertising = appConfig.advertising,
                enabled = isBottomBarVisible,
                innerPadding = innerPadding,
                imageCropsConfig = appConfig.imageCropsConfig,
                onUseScrim = onUseScrim
            )
        }

        is NavigationItem.SystemLink -> {
            // Only the OpenSourceLicences action has a screen. Every other system action renders
            // an empty Box.
            when (child.action) {
                MenuSubItem.System.Action.OpenSourceLicences -> {
                    Log.d("Created route (SystemLink): %s", route)
                    OpenSourceLicencesComponent(
                        modifier = Modifier.padding(top = innerPadding.calculateTopPadding())
                    )
                }

                else -> Box {}

            }
        }

        is NavigationItem.WebLink -> {
            Log.d("Created route (WebLink): %s", child.url)
            // Web links are padded top and bottom, unlike the native screens above. A new handler
            // is built from the config's allowed domains and login redirect uri on each
            // composition.
            WebLinkComponent(
                url = child.url,
                webViewUrlHandler = buildWebViewHandler(
                    allowedWebviewLinkDomains = appConfig.allowedWebviewLinkDomains,
                    redirectUri = appConfig.login?.redirectUri
                ),
                onBack = onBack,
                onLoginRedirect = onRespondToLoginRedirect,
                modifier = Modifier.padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                )
            )
        }

        is NavigationItem.Menu -> {
            Log.d("Created route (Menu): %s", route)
            // Unkeyed, so there is one MenuViewModel per view model store owner, which is the back
            // stack entry when shown inside NavHost.
            val viewModel: MenuViewModel = koinViewModel()
            MenuComponent(
                child,
                appNavigationViewModel,
                analyticsTrackerViewModel,
                modifier = Modifier
                    .padding(
                        top = innerPadding.calculateTopPadding(),
                    ),
                viewModel
            )
        }

        is NavigationItem.EventListScreen -> {
            Log.d("Created route (EventListScreen): %s", route)
            EventScreenComponent(
                url = child.url,
                appNavigationViewModel = appNavigationViewModel,
                enabled = isBottomBarVisible,
                innerPadding = innerPadding,
                modifier = Modifier.padding(top = innerPadding.calculateTopPadding())
            )
        }

        is NavigationItem.CalendarNav -> {
            Log.d("Created route (CalendarNav): %s", route)
            // Both view models are unkeyed and go to the date row below, so the date row and the
            // content under it work on the same instances.
            val calendarViewModel: CalendarViewModel = koinViewModel()
            val eventScreenViewModel: EventScreenViewModel = koinViewModel()

            Column(
                modifier = Modifier.padding(
                    top = innerPadding.calculateTopPadding(),
                ), verticalArrangement = Arrangement.Top
            ) {
                EventCalendarDateContent(
                    calendarViewModel = calendarViewModel,
                    eventScreenViewModel = eventScreenViewModel,
                    calendarNav = child
                )
                // The content url passes through calendarViewModel.decodeUrlSelected before use,
                // so what is shown depends on that view model. Only event lists and web links are
                // drawn; any other content leaves just the date row.
                when (val element = child.content) {
                    is NavigationItem.EventListScreen -> EventScreenComponent(
                        url = calendarViewModel.decodeUrlSelected(element.url),
                        appNavigationViewModel = appNavigationViewModel,
                        enabled = isBottomBarVisible,
                        innerPadding = innerPadding
                    )
                    is NavigationItem.WebLink -> WebLinkComponent(
                        url = calendarViewModel.decodeUrlSelected(element.url),
                        webViewUrlHandler = buildWebViewHandler(
                            allowedWebviewLinkDomains = appConfig.allowedWebviewLinkDomains,
                            redirectUri = appConfig.login?.redirectUri
                        ),
                        onBack = onBack,
                        onLoginRedirect = onRespondToLoginRedirect,
                        modifier = Modifier.padding(
                            bottom = innerPadding.calculateBottomPadding()
                        )
                    )

                    else -> doNothing("not event screen component")
                }

            }
        }

        is NavigationItem.Unknown -> {}
        is NavigationItem.TimelineScreen -> {}
        is NavigationItem.ChipGroupNav -> {}
        is NavigationItem.StreamSelectorScreen -> {}
        is NavigationItem.InternalWebLink -> {
            // Keyed by url so each internal web page keeps its own view model, and the whole item
            // is passed as the creation parameter.
            Log.d("Created route (InternalWebLink): %s", route)
            WebScreenComponent(
                webScreenViewModel = koinViewModel(key = child.url, parameters = {
                    parametersOf(child)
                }),
                modifier = Modifier.padding(
                    top = innerPadding.calculateTopPadding()
                )
            )
        }

        is NavigationItem.Browser -> {
            Log.d("Created route (Browser): %s", route)
            // The destination is never drawn. It tries to remove itself from the back stack first
            // and only opens the url outside the app if popBackStack reports success, so no blank
            // page is left behind.
            if (appNavigationViewModel.popBackStack(route)) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(child.url)
                )
                val context = LocalContext.current
                // resolveActivity returns null when no installed app can handle the ACTION_VIEW
                // url. In that case nothing is launched and an empty Box is shown.
                if (intent.resolveActivity(context.packageManager) != null) {
                    ContextCompat.startActivity(context, intent, null)
                } else {
                    Box {}
                }
            } else {
                Box {}
            }
        }
    }
}

/**
 * Shows the content of a single top tab. A null tab reaches the else branch, because its content
 * is read with a safe call. The ScreenLink branch passes the whole TopNavItem as the view model
 * parameter, while InternalWebLink passes only the url string, so the two view models get
 * different creation arguments.
 */
@Composable
private fun CreateDestinationForTheTopNav(
    topNavChild: TopNavItem?,
    appNavigationViewModel: AppNavigationViewModel,
    advertising: Advertising?,
    onBack: () -> Unit,
    onRespondToLoginRedirect: (Uri, onAction: () -> Unit) -> kotlin.Unit,
    isBottomBarVisible: Boolean,
    appConfig: AppConfig,
    onUseScrim: (Boolean) -> Unit,
    paddingValues: PaddingValues,
) {
    // The branches match on the tab's content, which lets later branches smart-cast it and read
    // its url without further checks.
    when (topNavChild?.content) {
        is NavigationItem.ScreenLink -> {
            ScreenComponent(
                screenViewModel = koinViewModel(key = topNavChild?.content?.url,
                    parameters = { parametersOf(topNavChild) }),
                appNavigationViewModel = appNavigationViewModel,
                advertising = advertising,
                enabled = isBottomBarVisible,
                innerPadding = paddingValues,
                imageCropsConfig = appConfig.imageCropsConfig,
                onUseScrim = onUseScrim
            )
        }

        is NavigationItem.WebLink -> {
            // The url falls back to an empty string. The modifier below reads the system
            // navigation mode from the current context on every composition.
            WebLinkComponent(
                url = topNavChild?.content?.url ?: "",
                webViewUrlHandler = buildWebViewHandler(
                    allowedWebviewLinkDomains = appConfig.allowedWebviewLinkDomains,
                    redirectUri = appConfig.login?.redirectUri
                ),
                onBack = onBack,
                onLoginRedirect = onRespondToLoginRedirect,
                modifier = if (!isGestureNavigationEnabled(LocalContext.current)) {
                    // Without gesture navigation, top and bottom padding are applied to keep the
                    // page clear of the bars.
                    Modifier.padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                } else {
                    // With gesture navigation, only the top inset is applied and the bottom
                    // padding is dropped.
                    Modifier.padding(
                        top = paddingValues.calculateTopPadding(),
                    )
                }
            )
        }

        is NavigationItem.EventListScreen -> {
            EventScreenComponent(
                url = topNavChild?.content?.url
                    ?: "",
                appNavigationViewModel = appNavigationViewModel,
                enabled = isBottomBarVisible,
                innerPadding = paddingValues,
                modifier = Modifier.padding(
                    top = paddingValues.calculateTopPadding(),
                )
            )
        }

        is NavigationItem.CalendarNav -> {
            // This branch has already matched CalendarNav, so the content is smart-cast to it.
            val calendarNav = topNavChild.content
            // A url is taken only when the calendar's content is an EventListScreen. Any other
            // content gives an empty string to decodeUrlSelected. Unlike the bottom-nav calendar
            // branch, this one always renders EventScreenComponent and never a web link.
            val url = (calendarNav.content as? NavigationItem.EventListScreen)?.url ?: ""
            val calendarViewModel: CalendarViewModel = koinViewModel()
            val eventScreenViewModel: EventScreenViewModel = koinViewModel()

            Column(
                modifier = Modifier.padding(
                    top = paddingValues.calculateTopPadding(),
                ), verticalArrangement = Arrangement.Top
            ) {
                EventCalendarDateContent(
                    calendarViewModel = calendarViewModel,
                    eventScreenViewModel = eventScreenViewModel,
                    calendarNav = calendarNav
                )
                EventScreenComponent(
                    url = calendarViewModel.decodeUrlSelected(url),
                    appNavigationViewModel = appNavigationViewModel,
                    enabled = isBottomBarVisible,
                    innerPadding = paddingValues
                )
            }
        }

        is NavigationItem.InternalWebLink -> {
            // The view model is keyed by this url and given only the url string as its parameter.
            val url = topNavChild.content.url
            WebScreenComponent(
                webScreenViewModel = koinViewModel(
                    key = url,
                    parameters = {
                        parametersOf(url)
                    }),
                modifier = Modifier.padding(
                    top = paddingValues.calculateTopPadding()
                )
            )
        }

        else -> {
            // The crash reporter is injected only when this branch is reached.
            val crashReporter: CrashReporter = koinInject()
            Log.w(
                "Unsupported content for the top tab %s",
                topNavChild?.content.toString()
            )
            // The exception is recorded and not thrown, so the tab stays empty instead of
            // crashing. For example, a null tab produces the message "Unsupported content for the
            // top tab null".
            crashReporter.recordException(
                RuntimeException(
                    "Unsupported content for the top tab ${topNavChild?.content.toString()}"
                )
            )
        }
    }
}

/**
 * The app's root navigation host. It draws the cross-fade background behind non-home, non-web
 * routes, then decides between onboarding and the first bottom item as the start destination. It
 * also requests notification permission when the config has no onboarding. The remembered graph
 * builder and horizontal padding are handed to NavHost, and top and bottom insets are left to the
 * screens themselves.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NavGraph(
    innerPadding: PaddingValues,
    exitUntilCollapsedScrollBehavior: TopAppBarScrollBehavior,
    appConfig: AppConfig,
    appNavigationViewModel: AppNavigationViewModel,
    onboardingViewModel: OnboardingViewModel,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    navController: NavHostController,
    onUseScrim: (Boolean) -> Unit,
    onBack: () -> Unit,
    dynamicThemeUseCase: DynamicThemeUseCase = koinInject(),
    crashReporter: CrashReporter = koinInject(),
) {
    // The coroutine scope survives recompositions. It is passed to the graph builder and is one of
    // the keys that decide when the builder is rebuilt.
    val scope = rememberCoroutineScope()
    // The background is drawn only when the current route is neither a home route nor a web route.
    // Its theme comes from the dynamic theme use case for the current dark mode.
    if (!appNavigationViewModel.isHomeRoute(appNavigationViewModel.currentRoute)
        && !appNavigationViewModel.isWebRoute()) {
        CrossFadeBackground(
            theme = dynamicThemeUseCase(appNavigationViewModel, false)
                .currentTheme(SkyTheme.isDarkMode),
            exitUntilCollapsedScrollBehavior = exitUntilCollapsedScrollBehavior,
        )
    }
    // appConfig.navigation must be AppNavigation.BottomNav. Any other navigation type makes this
    // cast throw a ClassCastException.
    val children = appNavigationViewModel.appConfigNavigationUtils.createNavGraphDestinations(
        (appConfig.navigation as AppNavigation.BottomNav).items
    )
    val permissionClient: NotificationPermissions = koinInject()
    // The Boolean injected under the isNonMinifiedRelease qualifier. When it is true, onboarding
    // is never chosen as the start route.
    val skipOnboarding = koinInject<Boolean>(qualifier = isNonMinifiedRelease)
    val onboardingDone = onboardingViewModel.onboardingDone.collectAsStateWithLifecycle()
    // Onboarding starts only when skipping is off, the config defines onboarding and
    // onboardingDone equals false. For example, skip false, onboarding present and done false
    // gives the onboarding route, while done true gives the first bottom slug.
    val isOnboardingRoute = !skipOnboarding && appConfig.onboarding != null && onboardingDone.value == false
    val initialRoute = if (isOnboardingRoute) {
        OnboardingNavigationDestination.onboarding.destination
    } else {
        // With no onboarding config, the permission request runs here once, when this branch first
        // enters composition. If onboarding is configured but skipped or already done, no request
        // is made here.
        if (appConfig.onboarding == null) {
            val context = LocalContext.current
            LaunchedEffect(Unit) {
                NotificationPermissionRequest(permissionClient, context)(this)
            }
        }
        // first() throws if the bottom navigation has no items, so the config must provide at
        // least one.
        appNavigationViewModel.bottomNav.items.first().navigationSlug.slug
    }
    // The layout direction resolves start and end padding, so right-to-left layouts pad the
    // correct sides.
    val direction = LocalLayoutDirection.current
    // The builder is rebuilt whenever any key changes, such as new insets. Because
    // isOnboardingRoute is a key, finishing onboarding produces a builder with
    // responsiveLayoutEnabled switched to true.
    val navHostBuilder: NavGraphBuilder.() -> Unit = remember(
        appConfig,
        scope,
        appNavigationViewModel,
        analyticsTrackerViewModel,
        children,
        onBack,
        innerPadding,
        onUseScrim,
        crashReporter,
        onboardingViewModel,
        isOnboardingRoute,
        permissionClient,
    ) {
        // One graph: the config routes, the more-menu routes, onboarding and every route of the
        // Destinations the app navigates to.
        NavHostBuilder(
            appConfig = appConfig,
            scope = scope,
            navigationViewModel = appNavigationViewModel,
            analyticsViewModel = analyticsTrackerViewModel,
            destinations = children,
            paddingValues = innerPadding,
            onBackClick = onBack,
            onNavigate = onUseScrim,
            crashReporter = crashReporter,
            onboardingViewModel = onboardingViewModel,
            // Follow favourites is the explicit flow unless it is reached from onboarding.
            responsiveLayoutEnabled = !isOnboardingRoute,
            notificationPermissions = permissionClient,
        )
    }

    // Only the horizontal insets are applied here. Top and bottom reach each destination through
    // innerPadding, so each screen can decide how far it extends under the bars.
    NavHost(
        navController = navController,
        startDestination = initialRoute,
        modifier = Modifier.padding(
            start = innerPadding.calculateStartPadding(direction),
            end = innerPadding.calculateEndPadding(direction)
        ),
        builder = navHostBuilder,
    )
}

/**
 * Creates the url handler used by every web destination in this file. It is given the redirect uri
 * first, or a fixed fallback uri when the config has none, and then the allowed link domains.
 */
fun buildWebViewHandler(
    allowedWebviewLinkDomains: List<String>,
    redirectUri: String?,
) = WebViewUrlHandler(
    redirectUri ?: "sportapp://sportapp.example",
    allowedWebviewLinkDomains,
)

/**
 * Adds the login, sign-up, generic web link and privacy options routes to the graph. All three web
 * routes share the onBack and onLoginRedirect callbacks and apply top and bottom padding.
 */
internal fun NavGraphBuilder.createDestinationForMoreMenu(
    appConfig: AppConfig,
    innerPadding: PaddingValues,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    onLoginRedirect: (Uri, onAction: () -> Unit) -> Unit,
    onBack: () -> Unit,
) {
    // The url comes from the login config, with the redirect uri and a new journey's state put in
    // its placeholders, and is empty when no login config exists.
    composable(
        route = Destinations.Login.route,
        arguments = listOf(navArgument("analytics") { type = NavType.StringType }),
    ) {
        // The analytics argument declared for this route is not read inside this block.
        val loginViewModel = koinViewModel<LoginViewModel>()
        // remember keeps one login journey per composition of this entry, so recompositions reuse
        // its state. Entering the route again starts a new journey.
        val state = remember { loginViewModel.startLoginJourney() }
        WebLinkComponent(
            url = appConfig.login?.let { buildLoginUrl(it.loginUrl, it.redirectUri, state) }.orEmpty(),
            webViewUrlHandler = buildWebViewHandler(
                allowedWebviewLinkDomains = appConfig.allowedWebviewLinkDomains,
                redirectUri = appConfig.login?.redirectUri
            ),
            onBack = onBack,
            onLoginRedirect = onLoginRedirect,
            modifier = Modifier.padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            )
        )
    }
    // The url comes from the sign-up config, its placeholders filled as for the login url, and is
    // empty when no sign-up config exists; the page's redirect is watched under the same config.
    composable(route = Destinations.SignUp.route) {
        // Sign-up uses its own LoginViewModel lookup but follows the same journey rule, with the
        // state remembered per composition of the entry.
        val loginViewModel = koinViewModel<LoginViewModel>()
        val state = remember { loginViewModel.startLoginJourney() }
        WebLinkComponent(
            url = appConfig.signUp?.let { buildLoginUrl(it.signUpUrl, it.redirectUri, state) }.orEmpty(),
            webViewUrlHandler = buildWebViewHandler(
                allowedWebviewLinkDomains = appConfig.allowedWebviewLinkDomains,
                redirectUri = appConfig.signUp?.redirectUri
            ),
            onBack = onBack,
            onLoginRedirect = onLoginRedirect,
            modifier = Modifier.padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            )
        )
    }
    // The page url is read from the "url" navigation argument, and a missing argument becomes an
    // empty string. Redirects on this route are watched using the login config's redirect uri.
    composable(
        route = Destinations.WebLink.route,
        arguments = listOf(navArgument("url") { type = NavType.StringType }),
    ) { backStackEntry ->
        WebLinkComponent(
            url = backStackEntry.arguments?.getString("url").orEmpty(),
            webViewUrlHandler = buildWebViewHandler(
                allowedWebviewLinkDomains = appConfig.allowedWebviewLinkDomains,
                redirectUri = appConfig.login?.redirectUri
            ),
            onBack = onBack,
            onLoginRedirect = onLoginRedirect,
            modifier = Modifier.padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            )
        )
    }
    // The privacy options screen takes the full inner padding and applies it itself.
    composable(route = Destinations.PrivacyOptions.route) {
        PrivacyOptionsComponent(
            innerPadding = innerPadding
        )
    }
}

const val CLOSE_DEBOUNCE_PERIOD = 1000
