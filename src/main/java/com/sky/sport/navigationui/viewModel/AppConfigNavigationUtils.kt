/*
 * Builds a flat list of navigation-graph destinations from a tree of bottom-nav items, and works
 * out which bottom item, top-tab rows and content match a given route. createNavGraphDestinations
 * walks each bottom item's tree through findNavGraphChildDestinations, handleRecursiveDestination
 * and handleMenu. It joins item texts with "-" into routes and writes each built route back into
 * the item's NavigationSlug. Those rewritten slugs are shared state: currentBottomNav,
 * getStartDestination, getTopTabDestinationRoute and findCorrectNavigationItem compare routes
 * against them, so they see built routes only after the graph has been created. maxTopNavDepth
 * supplies all-zero selected-index lists that feed topTabs, and deep-link ids found during the
 * walk go into the RouteRepository while its created flag is false.
 */
package com.sky.sport.navigationui.viewModel

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.navigation.NavController
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NavigationSlug
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.topNav
import com.sky.sport.interfaces.data.RouteRepository
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sports.logging.data.Log
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Creates a nested structure of [AppNavigation.NavGraphDestination] utilising the routes and [NavigationItem]s nested within [AppNavigation.BottomNav].
 */
class AppConfigNavigationUtils(
    // deepLinkRouteRepository is needed for accessing deepLinkIdentifiers
    private val deepLinkRouteRepository: RouteRepository
) {

    /**
     * Each bottom item's subtree is appended in list order to one shared mutable list, starting
     * from the item's text as parent route, and the result is returned as a read-only copy.
     * Calling this again rebuilds the list and rewrites the slugs, but registers no deep links
     * once the repository's created flag is set.
     */
    fun createNavGraphDestinations(items: List<NavigationItem.BottomNavItem>): List<AppNavigation.NavGraphDestination> =
        mutableListOf<AppNavigation.NavGraphDestination>().apply {
            items.forEachIndexed { _, item ->
                findNavGraphChildDestinations(
                    item = item,
                    parentRoute = item.text,
                    destinations = this,
                    moreMenuDeepLinkID = item.deeplinkIdentifier
                )
            }
        }.toList().also {
            // Registration runs on the full list after all bottom items have been walked, so
            // deep-link ids from nested tabs and menus are included.
            if (!deepLinkRouteRepository.created) {
                addDeepLinkRepoDestinations(it)
            }
        }

    /**
     * Returns the tab rows to render for a top nav, using the selected-index list at
     * selectedChipNavIndex. A null top nav, empty items or a chip index outside selectedIndexes
     * all give an empty list, because a null index list makes findTopTabRows add no row.
     */
    fun topTabs(
        topNav: NavigationItem.TopNav?,
        selectedTabIndexes: AppNavigation.BottomNav.SelectedTabIndexDestinations,
        selectedChipNavIndex: Int
    ): ImmutableList<AppNavigation.BottomNav.TopTabRow> = topNav
        ?.takeIf { !it.items.isNullOrEmpty() }
        ?.let { topNavItem ->
            findTopTabRows(
                topNav = topNavItem,
                selectedIndexes = selectedTabIndexes.selectedIndexes.getOrNull(selectedChipNavIndex),
                rowIndex = 0,
                rows = mutableListOf()
            )
        }
        ?.toImmutableList()
        ?: persistentListOf()

    /**
     * Recursively work through the [NavigationItem]s with a [NavigationItem.TopNav] type,
     * taking into account the [selectedIndexes], to build up a list of the appropriate
     * [AppNavigation.BottomNav.TopTabRow]s to render as rows in a navigation bar.
     */
    private fun findTopTabRows(
        topNav: NavigationItem.TopNav,
        selectedIndexes: List<Int>?,
        rowIndex: Int,
        rows: MutableList<AppNavigation.BottomNav.TopTabRow>
    ): List<AppNavigation.BottomNav.TopTabRow> {
        // rowIndex is the nesting depth, and each level reads its index from the same list. If the
        // list is shorter than the depth, recursion stops here with the rows gathered so far.
        val index = selectedIndexes?.getOrNull(rowIndex)
        val items = topNav.items
        // The row is added even when the index is past the end of items; the next step then stops,
        // because no item sits at that index.
        val row = index?.let { AppNavigation.BottomNav.TopTabRow(items, it, topNav.theme) }
        if (row != null) rows.add(row)
        val topNavItem = index?.let { items.getOrNull(it) } ?: return rows
        // Only a selected item whose content is itself a TopNav opens another row. For example,
        // indexes [1, 0] where tab 1 holds a nested TopNav give two rows (index 1, then index 0),
        // while a leaf at tab 1 gives one row.
        return when (val content = topNavItem.content) {
            is NavigationItem.TopNav -> findTopTabRows(
                topNav = content,
                selectedIndexes = selectedIndexes,
                rowIndex = rowIndex + 1,
                rows = rows
            )

            else -> rows
        }
    }

    /**
     * True when currentRoute equals the slug of an item nested under navItem, or the url of a
     * link-like item, searching depth-first through TopNav and ChipGroupNav items. A BottomNavItem
     * compares only its own slug and does not descend; SystemLink, Menu and Unknown never match.
     */
    private fun hasMatchingChild(
        navItem: NavigationItem,
        currentRoute: String?
    ): Boolean {
        return when (navItem) {
            is NavigationItem.TopNav -> {
                if (navItem.items.isNotEmpty()) {
                    // An item matches by its own slug or by anything inside its content, so a
                    // route deep in nested tabs still selects the outer item; any stops at the
                    // first hit.
                    navItem.items.any { navigationItem ->
                        (navigationItem.navigationSlug.slug == currentRoute || (hasMatchingChild(navigationItem.content, currentRoute)))
                    }
                } else {
                    false
                }
            }

            is NavigationItem.WebLink -> navItem.url == currentRoute

            is NavigationItem.BottomNavItem -> navItem.navigationSlug.slug == currentRoute

            is NavigationItem.CalendarNav -> navItem.navigationSlug.slug == currentRoute

            is NavigationItem.ChipGroupNav -> {
                // Same rule as for TopNav, applied to each chip's slug and its content.
                if (navItem.items.isNotEmpty()) {
                    navItem.items.any { navigationItem ->
                        navigationItem.navigationSlug.slug == currentRoute || hasMatchingChild(
                            navigationItem.content,
                            currentRoute
                        )
                    }
                } else {
                    false
                }
            }

            is NavigationItem.EventListScreen -> navItem.url == currentRoute

            is NavigationItem.InternalWebLink -> navItem.url == currentRoute

            is NavigationItem.ScreenLink -> navItem.url == currentRoute
            is NavigationItem.Browser -> navItem.url == currentRoute
            is NavigationItem.SystemLink -> false
            is NavigationItem.Unknown -> false
            is NavigationItem.Menu -> false
            is NavigationItem.StreamSelectorScreen -> navItem.url == currentRoute
            is NavigationItem.TimelineScreen -> navItem.url == currentRoute
        }
    }

    /**
     * Determines which [NavigationItem.BottomNavItem] indicated in [items] is on-screen.
     *
     * @param items the list of [NavigationItem.BottomNavItem]s to search through.
     * @param currentRoute the current route as dictated by [NavController].
     * @return the currently selected [NavigationItem.BottomNavItem] or null.
     */
    fun currentBottomNav(
        items: List<NavigationItem.BottomNavItem>,
        currentRoute: String?
    ): NavigationItem.BottomNavItem? = items.firstOrNull {
        // The first bottom item wins if it owns the route by its own slug, by a slug nested in its
        // content, or by one in its chip navigation.
        val navigationSlugMatches = it.navigationSlug.slug == currentRoute
        //DEEP LINKING check for child matching current route
        val navigationChildSlugsMatches = hasMatchingChild(it.content, currentRoute)
        // This check and the two below do not depend on the item. When currentRoute equals the
        // DynamicEventScreen, ScreenV2 or entity destination route, the first item in items is
        // returned, or null only if items is empty.
        val dynamicEventRoute = currentRoute == Destinations.DynamicEventScreen.route

        val screenV2Route = currentRoute == Destinations.ScreenV2.route

        val peldaLioEntityRoute = currentRoute == PeldaLioEntityNavigationDestinations.entity.destination

        // For chip navigation, hasMatchingChild on the ChipGroupNav checks the chip slugs and
        // their nested content.
        val hasNavigationSlugMatch = it.navigation?.let { hasMatchingChild(it, currentRoute) } ?: false
        dynamicEventRoute ||
                navigationSlugMatches ||
                navigationChildSlugsMatches ||
                hasNavigationSlugMatch ||
                peldaLioEntityRoute ||
                screenV2Route
    }

    /**
     * Determines the index of [NavigationItem.BottomNavItem] currently on-screen from [items].
     *
     * @param items the list of [NavigationItem.BottomNavItem]s to search through.
     * @param currentRoute the current route as dictated by [NavController].
     * @return the index of [NavigationItem.BottomNavItem] on-screen from [items] or 0.
     */
    fun currentBottomNavIndex(
        items: List<NavigationItem.BottomNavItem>,
        currentRoute: String?
    ): Int = items.indexOf(currentBottomNav(items, currentRoute)).takeIf { it != -1 } ?: 0

    /**
     * Create a structure of [AppNavigation.NavGraphDestination] in a flat list from [item].
     * Includes a separate route to all top tabs and the bottom nav more screen.
     *
     * @param item the [NavigationItem] to search through.
     * @param parentRoute the top level of current [NavigationItem] must have unique destinations and the nested child a route relative to that.
     * @param destinations the structure of the unique [AppNavigation.NavGraphDestination]s listed.
     */
    private tailrec fun findNavGraphChildDestinations(
        item: NavigationItem,
        parentRoute: String,
        destinations: MutableList<AppNavigation.NavGraphDestination>,
        moreMenuDeepLinkID: String? = null,
    ) {
        // Leaf screens and links add one destination at parentRoute. Containers build routes for
        // their children and recurse through handleRecursiveDestination. TimelineScreen,
        // StreamSelectorScreen, ChipGroupNav and Unknown add nothing here.
        when (item) {
            is NavigationItem.Browser -> {
                // Leaf: registered at the route its parent built, and its slug is left untouched.
                destinations.add(AppNavigation.NavGraphDestination(parentRoute, item))
            }

            is NavigationItem.CalendarNav -> {
                destinations.add(AppNavigation.NavGraphDestination(parentRoute, item))
            }

            is NavigationItem.ChipGroupNav -> {
                // Chip groups are handled through the navigation of a BottomNavItem
            }

            is NavigationItem.BottomNavItem -> {
                val content = item.content
                // The depth result carries all-zero selected indexes, so topTabs below yields the
                // row path through the first tab at each nested level.
                val topNavDepth = maxTopNavDepth(item)
                val topTabs = topTabs(
                    topNav = content as? NavigationItem.TopNav,
                    selectedTabIndexes = topNavDepth,
                    selectedChipNavIndex = 0
                )

                // The bottom item's route is its text followed by the first tab text of each row,
                // joined with "-". For example, text "Football" with first tabs "News" then
                // "Latest" gives "Football-News-Latest"; without top tabs it is just the text.
                var joinedText = item.text
                if (topTabs.isNotEmpty()) {
                    topTabs.forEach { topTabRow ->
                        val topTabItem = topTabRow.items?.firstOrNull() ?: return@forEach
                        joinedText = createChildRoute(
                            parentRoute = joinedText,
                            childRoute = topTabItem.text
                        )
                    }
                }
                // With an empty parent the route is joinedText alone, and it is written into the
                // item's slug. A Menu content is not added here because handleMenu adds its own
                // destination for it, but recursion into the content still happens.
                handleRecursiveDestination(
                    route = createRouteAndSlugForNavigationSlug(
                        parentRoute = "",
                        childRoute = joinedText,
                        navigationSlug = item.navigationSlug
                    ),
                    child = content,
                    destinations = destinations,
                    shouldAddDestination = item.content !is NavigationItem.Menu,
                    deepLinkIdentifier = item.deeplinkIdentifier
                )

                // The cast requires navigation to be a ChipGroupNav; any other type throws
                // ClassCastException. Chips whose content is not a TopNav, ScreenLink or
                // SystemLink are skipped.
                item.navigation?.let { navigation ->
                    (navigation as NavigationItem.ChipGroupNav).items.forEach {
                        val content = it.content
                        if (content is NavigationItem.TopNav) {
                            val topNavItem = content
                            // The index lists come from the bottom item's depth, which follows its
                            // navigation when present. topTabs applies the list at chip index 0 to
                            // this chip's own TopNav.
                            val maxDepth = maxTopNavDepth(item)
                            val topTabs: ImmutableList<AppNavigation.BottomNav.TopTabRow?> =
                                topTabs(
                                    topNav = topNavItem,
                                    selectedTabIndexes = maxDepth,
                                    selectedChipNavIndex = 0
                                )

                            // The chip route is the chip text plus each first tab text,
                            // independent of the bottom item's route; chip "Cup" with first tab
                            // "Table" gives "Cup-Table".
                            var joinedText = it.text
                            if (topTabs.isNotEmpty()) {
                                topTabs.forEach { topTabRow ->
                                    val topTabItem = topTabRow?.items?.firstOrNull() ?: return@forEach
                                    joinedText = createChildRoute(
                                        parentRoute = joinedText,
                                        childRoute = topTabItem.text
                                    )
                                }
                            }
                            handleRecursiveDestination(
                                route = createRouteAndSlugForNavigationSlug(
                                    parentRoute = "",
                                    childRoute = joinedText,
                                    navigationSlug = it.navigationSlug
                                ),
                                child = it.content,
                                destinations = destinations,
                                shouldAddDestination = true,
                                deepLinkIdentifier = it.deeplinkIdentifier
                            )
                        } else if (content is NavigationItem.ScreenLink || content is NavigationItem.SystemLink) {
                            // Screen and system link chips are routed under parentRoute, which at
                            // the top-level call is the bottom item's text; "Football" with chip
                            // "Transfers" gives "Football-Transfers".
                            handleRecursiveDestination(
                                route = createRouteAndSlugForNavigationSlug(
                                    parentRoute = parentRoute,
                                    childRoute = it.text,
                                    navigationSlug = it.navigationSlug
                                ),
                                child = it.content,
                                destinations = destinations,
                                shouldAddDestination = true
                            )
                        }
                    }
                }
            }

            is NavigationItem.EventListScreen -> {
                destinations.add(AppNavigation.NavGraphDestination(parentRoute, item))
            }

            is NavigationItem.InternalWebLink -> {
                destinations.add(AppNavigation.NavGraphDestination(parentRoute, item))
            }

            is NavigationItem.Menu -> {
                // The deep-link id handed down from the enclosing item reaches the menu's own
                // destination here.
                handleMenu(
                    item = item,
                    parentRoute = parentRoute,
                    destinations = destinations,
                    moreMenuDeepLinkID = moreMenuDeepLinkID
                )
            }

            is NavigationItem.ScreenLink -> {
                destinations.add(AppNavigation.NavGraphDestination(parentRoute, item))
            }

            is NavigationItem.TimelineScreen -> {
            }

            is NavigationItem.StreamSelectorScreen -> {
            }

            is NavigationItem.SystemLink -> {
                destinations.add(AppNavigation.NavGraphDestination(parentRoute, item))
            }

            is NavigationItem.TopNav -> {
                // Each tab's route is parentRoute plus the tab text, and its slug is rewritten to
                // it. Under a bottom item, parentRoute is already the joined route, so in the
                // example above the "News" tab becomes "Football-News-Latest-News".
                item.items.forEach { topNavItem ->
                    val content = topNavItem.content
                    handleRecursiveDestination(
                        route = createRouteAndSlugForNavigationSlug(
                            parentRoute = parentRoute,
                            childRoute = topNavItem.text,
                            navigationSlug = topNavItem.navigationSlug
                        ),
                        child = content,
                        destinations = destinations,
                        shouldAddDestination = true,
                        deepLinkIdentifier = topNavItem.deeplinkIdentifier
                    )
                }
            }

            is NavigationItem.Unknown -> {
                // Not registered/unmatched
            }

            is NavigationItem.WebLink -> {
                // A WebLink takes parentRoute itself as its route; the empty parent keeps it
                // unprefixed, and the link's slug is set to that route.
                val route = createRouteAndSlugForNavigationSlug(
                    parentRoute = "",
                    childRoute = parentRoute,
                    navigationSlug = item.navigationSlug
                )

                destinations.add(
                    AppNavigation.NavGraphDestination(
                        route,
                        item
                    )
                )
            }
        }
    }

    /**
     * Adds the menu's own destination at parentRoute, carrying the deep-link id passed down, then
     * turns each section's sub items into standalone destinations of the matching NavigationItem
     * types. Sub-item types other than the four handled are ignored.
     */
    private fun handleMenu(
        item: NavigationItem.Menu,
        parentRoute: String,
        destinations: MutableList<AppNavigation.NavGraphDestination>,
        moreMenuDeepLinkID: String?,
    ) {
        val routeForMenu = createRouteAndSlugForNavigationSlug(
            parentRoute = "",
            childRoute = parentRoute,
            navigationSlug = item.navigationSlug
        )

        destinations.add(
            AppNavigation.NavGraphDestination(
                routeForMenu,
                item,
                moreMenuDeepLinkID
            )
        )

        // Extract single items from each of the sections' items
        item.items.forEach {
            it.items.forEach { menuSubItem ->
                when (menuSubItem) {
                    is MenuSubItem.ExternalWebView -> {
                        // The URL is percent-encoded so that it can sit in a single route segment.
                        val encodedUri = Uri.encode(menuSubItem.url)
                        // replaceAfter swaps everything after the first "/" of the WebLink route
                        // for the encoded URL; if the route has no "/", it comes back unchanged.
                        // This route ignores parentRoute.
                        val route = Destinations.WebLink.route.replaceAfter("/", encodedUri)
                        val internalRoute = createRouteAndSlugForNavigationSlug(
                            parentRoute = "",
                            childRoute = route,
                            navigationSlug = menuSubItem.navigationSlug
                        )
                        destinations.add(
                            AppNavigation.NavGraphDestination(
                                internalRoute,
                                NavigationItem.WebLink(menuSubItem.url, menuSubItem.navigationSlug, menuSubItem.analytics)
                            )
                        )
                    }

                    is MenuSubItem.WebView -> {
                        // WebView routes are the Screen route, parentRoute and the label joined by
                        // "-". With an empty Screen route this reduces to parentRoute-label.
                        val route = createRouteAndSlugForNavigationSlug(
                            parentRoute = createChildRoute(Destinations.Screen.route, parentRoute),
                            childRoute = menuSubItem.label,
                            navigationSlug = menuSubItem.navigationSlug
                        )
                        destinations.add(
                            AppNavigation.NavGraphDestination(
                                route,
                                NavigationItem.ScreenLink(menuSubItem.url, null, menuSubItem.navigationSlug, menuSubItem.analytics)
                            )
                        )
                    }

                    is MenuSubItem.Browser -> {
                        // createChildRoute("", parentRoute) returns parentRoute, so Browser routes
                        // are parentRoute-label, with no Screen prefix.
                        val route = createRouteAndSlugForNavigationSlug(
                            parentRoute = createChildRoute("", parentRoute),
                            childRoute = menuSubItem.label,
                            navigationSlug = menuSubItem.navigationSlug
                        )
                        destinations.add(
                            AppNavigation.NavGraphDestination(
                                route,
                                NavigationItem.Browser(menuSubItem.url, menuSubItem.navigationSlug, menuSubItem.analytics)
                            )
                        )
                    }

                    is MenuSubItem.System -> {
                        // Only the open-source-licences action gets a destination, and its route
                        // is built the same way as a WebView route.
                        if (menuSubItem.action == MenuSubItem.System.Action.OpenSourceLicences) {
                            val label = menuSubItem.label
                            val action = menuSubItem.action
                            val route = createRouteAndSlugForNavigationSlug(
                                parentRoute = createChildRoute(Destinations.Screen.route, parentRoute),
                                childRoute = menuSubItem.label,
                                navigationSlug = menuSubItem.navigationSlug
                            )
                            // Creates a screen route so that it adheres to the route structure above.
                            destinations.add(
                                AppNavigation.NavGraphDestination(
                                    route,
                                    NavigationItem.SystemLink(label, action, menuSubItem.navigationSlug, menuSubItem.analytics)
                                )
                            )
                        }
                        // Only handles OpenSourceLicences type, ignores everything else for system
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Optionally registers child at route, then walks child's subtree with route as its parent.
     * The deep-link id passes down as moreMenuDeepLinkID, so a Menu child's destination carries
     * the id of the item that holds it.
     */
    private fun handleRecursiveDestination(
        route: String,
        child: NavigationItem,
        destinations: MutableList<AppNavigation.NavGraphDestination>,
        shouldAddDestination: Boolean,
        deepLinkIdentifier: String? = null
    ) {
        if (shouldAddDestination) {
            destinations.add(
                AppNavigation.NavGraphDestination(
                    route,
                    child,
                    deepLinkIdentifier
                )
            )
        }
        return findNavGraphChildDestinations(
            item = child,
            parentRoute = route,
            destinations = destinations,
            moreMenuDeepLinkID = deepLinkIdentifier
        )
    }

    /**
     * Counts nesting of TopNav and ChipGroupNav levels. currentDepth is passed unchanged to
     * children and starts at 0 from maxTopNavDepth, so leaves give 0 and each container adds 1
     * over its deepest child. A TopNav of leaves gives 1, a chip group holding that TopNav gives
     * 2, and an empty container gives 1.
     */
    private fun recursiveTopNavMaxDepth(item: NavigationItem, currentDepth: Int): AppNavigation.BottomNav.SelectedTabIndexDestinations = when (item) {
        // found deepest point in tree lets calculate the depth on the way back to root caller recursively
        is NavigationItem.WebLink,
        is NavigationItem.Browser,
        is NavigationItem.InternalWebLink,
        is NavigationItem.ScreenLink,
        is NavigationItem.SystemLink,
        is NavigationItem.EventListScreen,
        is NavigationItem.Menu,
        is NavigationItem.Unknown,
        is NavigationItem.CalendarNav,
        is NavigationItem.TimelineScreen,
        is NavigationItem.StreamSelectorScreen -> {
            // Leaves end the descent with an empty index list.
            AppNavigation.BottomNav.SelectedTabIndexDestinations(
                maxDepth = currentDepth,
                selectedIndexes = mutableListOf()
            )
        }

        is NavigationItem.TopNav -> {
            val maxDepth = item.items.maxOfOrNull { item ->
                recursiveTopNavMaxDepth(item.content, currentDepth).maxDepth
            } ?: 0
            // Example: the deepest child reports 1 at currentDepth 0, so this level reports 0 + 1
            // + 1 = 2.
            val totalMaxDepth = currentDepth + maxDepth + 1
            AppNavigation.BottomNav.SelectedTabIndexDestinations(
                maxDepth = totalMaxDepth,
                selectedIndexes = returnTopNavItemsSelectedTabIndex(item, totalMaxDepth)
            )
        }

        is NavigationItem.BottomNavItem -> {
            // Chip navigation, when present, is measured instead of content, so the content's
            // depth is then not counted.
            recursiveTopNavMaxDepth(item.navigation ?: item.content, currentDepth)
        }

        is NavigationItem.ChipGroupNav -> {
            // Same as TopNav, but with one index list per chip, so that selectedChipNavIndex picks
            // among them.
            val maxDepth = item.items.maxOfOrNull { item ->
                recursiveTopNavMaxDepth(item.content, currentDepth).maxDepth
            } ?: 0
            val totalMaxDepth = currentDepth + maxDepth + 1
            AppNavigation.BottomNav.SelectedTabIndexDestinations(
                maxDepth = totalMaxDepth,
                selectedIndexes = returnChipGroupNavItemsSelectedTabIndex(item, totalMaxDepth)
            )
        }
    }

    /**
     * Measures from depth 0; both branches return a result with the same depth and index lists.
     */
    fun maxTopNavDepth(bottomNavItem: NavigationItem.BottomNavItem): AppNavigation.BottomNav.SelectedTabIndexDestinations {
        val selectedIndex = recursiveTopNavMaxDepth(bottomNavItem, 0)
        return if (selectedIndex.maxDepth > 0) {
            selectedIndex.copy(
                maxDepth = selectedIndex.maxDepth,
            )
        } else {
            selectedIndex
        }
    }

    private fun returnTopNavItemsSelectedTabIndex(top: NavigationItem.TopNav, maxDepth: Int): List<List<Int>> {
        val listSize = top.items.size
        // Three items at depth 2 give [[0,0],[0,0],[0,0]], so each level starts on its first tab.
        return List(listSize) { List(maxDepth) { 0 } }
    }

    private fun returnChipGroupNavItemsSelectedTabIndex(chipGroupNav: NavigationItem.ChipGroupNav, maxDepth: Int): List<List<Int>> {
        val listSize = chipGroupNav.items.size
        return List(listSize) { List(maxDepth) { 0 } }
    }

    /**
     * Joins with "-" unless the parent is empty: ("Football", "News") gives "Football-News", and
     * ("", "News") gives "News".
     */
    fun createChildRoute(parentRoute: String, childRoute: String): String = when (parentRoute.isNotEmpty()) {
        true -> "$parentRoute-$childRoute"
        else -> childRoute
    }

    private fun createRouteAndSlugForNavigationSlug(parentRoute: String, childRoute: String, navigationSlug: NavigationSlug): String {
        val initialRoute: String = createChildRoute(parentRoute, childRoute)
        // The slug object is mutated to the new route, so a later route built for the same
        // NavigationSlug overwrites an earlier one, and route matching sees the last value
        // written.
        navigationSlug.slug = initialRoute
        return initialRoute
    }

    /**
     * This is done in order to add the backward compatible deeplinks to a repository for access later on
     */
    private fun addDeepLinkRepoDestinations(navGraphDestinations: List<AppNavigation.NavGraphDestination>) {
        // Only destinations with a non-empty deep-link id are registered, mapping route to id. The
        // created flag is set even when none are found.
        navGraphDestinations.filter { !it.deepLinkId.isNullOrEmpty() }.forEach { destination ->
            destination.deepLinkId?.let { deepLinkId ->
                Log.i("DeepLink to add call deepLinkIdentifier $deepLinkId")
                deepLinkRouteRepository.add(destination.route, deepLinkId)
            }
        }
        deepLinkRouteRepository.created = true
    }

    /**
     * Uses the first bottom item's slug, which holds its joined route after
     * createNavGraphDestinations; an empty list throws NoSuchElementException.
     */
    fun getStartDestination(items: List<NavigationItem.BottomNavItem>): String = items.first().navigationSlug.slug

    /**
     * Builds the route of the currently selected top tabs, stopping at the row that contains [tab].
     */
    fun getTopTabDestinationRoute(
        items: List<NavigationItem.BottomNavItem>,
        currentRoute: String?,
        tab: TopNavItem,
        topTabRows: List<AppNavigation.BottomNav.TopTabRow>,
        selectedTabIndexes: List<List<Int>>
    ): String {
        // Starts from the current bottom item's slug, or from an empty string when none matches,
        // in which case the first appended text gets no leading "-".
        var route = currentBottomNav(items, currentRoute)?.navigationSlug?.slug.orEmpty()
        // Takes the index list of the current bottom item, which falls back to index 0, and
        // selectedTabIndexes must have an entry there. Example: slug "S", rows [News, Scores] and
        // [Latest, Video], indexes [0, 1]: a tab in row 0 gives "S-News", and a tab in row 1 gives
        // "S-News-Video".
        selectedTabIndexes[currentBottomNavIndex(items, currentRoute)].forEachIndexed { rowIndex, selectedIndex ->
            val topTabRow = topTabRows.getOrNull(rowIndex) ?: return route
            val text = topTabRow.items.getOrNull(selectedIndex)?.text ?: return route
            route = createChildRoute(route, text)
            // The selected text is appended before this check, so the row holding tab contributes
            // its selected entry, not necessarily tab's own text.
            if (topTabRow.items.contains(tab)) {
                return route
            }
        }
        return route
    }

    fun shouldNavigate(
        items: List<NavigationItem.BottomNavItem>,
        destinationRoute: String,
        navController: NavController?
    ): Boolean {
        // With no controller the current route is null, so neither check below can match and the
        // method returns true.
        val currentRoute = navController?.currentDestination?.route
        val index = currentBottomNav(items, currentRoute)
        val root = index?.navigationSlug?.slug.orEmpty()
        // The slug of the first tab in the current item's top nav, or empty when there is none.
        val topNavSlug = index.topNav()?.items?.firstOrNull()?.navigationSlug?.slug.orEmpty()
        val isAlreadyOnScreen: Boolean = currentRoute == destinationRoute
        if (isAlreadyOnScreen) {
            Log.d("Ignoring navigation event to $destinationRoute because it is already on screen")
        }
        // Moving from the bottom item's root route to its first tab is refused, since the root
        // route already shows that tab.
        val isOnFirstTab = currentRoute == root && destinationRoute == topNavSlug
        if (isOnFirstTab) {
            Log.d("Ignoring navigation event to $destinationRoute because we are already on the first tab")
        }
        return !(isAlreadyOnScreen || isOnFirstTab)
    }

    /**
     * Determines the [NavigationItem] to display for [currentRoute] within the current bottom nav item,
     * taking into account the selected chip of its [NavigationItem.ChipGroupNav], if any.
     */
    fun getTopNavForCurrentRoute(
        items: List<NavigationItem.BottomNavItem>,
        currentRoute: String?,
        selectedTabIndexes: AppNavigation.BottomNav.SelectedTabIndexDestinations,
        selectedChipNavIndex: Int,
    ): NavigationItem {
        // currentBottomNavIndex falls back to 0 when no item matches, so an unmatched route
        // resolves against the first item; an empty list throws.
        val currentBottomNavItem = items[currentBottomNavIndex(items, currentRoute)]
        var navigationItem : NavigationItem? = null
        val isAlreadyOnScreen: Boolean = currentBottomNavItem.navigationSlug.slug == currentRoute

        // On the root route, a negative chip index uses the plain content, and otherwise the chip
        // navigation is searched when present.
        if (isAlreadyOnScreen) {
            when {
                selectedChipNavIndex < 0 -> navigationItem = currentBottomNavItem.content
                currentBottomNavItem.navigation != null -> {
                    navigationItem = findCorrectNavigationItem(
                        navItem = currentBottomNavItem.navigation,
                        currentRoute = currentRoute,
                        selectedTabIndexes = selectedTabIndexes,
                        selectedChipNavIndex = selectedChipNavIndex
                    )
                }
            }
        } else {
            // Off the root route, a chip index with chip navigation searches the chips, while a
            // negative index searches the content, which only a BottomNavItem content can match.
            when {
                selectedChipNavIndex >= 0 -> {
                    if (currentBottomNavItem.navigation != null) {
                        navigationItem = findCorrectNavigationItem(
                            navItem = currentBottomNavItem.navigation,
                            currentRoute = currentRoute,
                            selectedTabIndexes = selectedTabIndexes,
                            selectedChipNavIndex = selectedChipNavIndex
                        )
                    }
                }
                else -> {
                    navigationItem = findCorrectNavigationItem(
                        navItem = currentBottomNavItem.content,
                        currentRoute = currentRoute,
                        selectedTabIndexes = selectedTabIndexes,
                        selectedChipNavIndex = selectedChipNavIndex
                    )
                }
            }
        }
        // Any unresolved case, including a chip index with no chip navigation, falls back to the
        // bottom item's content.
        return navigationItem ?: currentBottomNavItem.content
    }

    /**
     * Work through the different levels of [NavigationItem]s until we land on the currently selected navigation item
     * to display on screen. This is decided based on the current nav route, and the selectedTab indexes of each level of navigation item.
     * Also takes into account possibility of chip selection.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    tailrec fun findCorrectNavigationItem(
        navItem: NavigationItem?,
        currentRoute: String?,
        selectedTabIndexes: AppNavigation.BottomNav.SelectedTabIndexDestinations,
        selectedChipNavIndex: Int
    ): NavigationItem? = when (navItem) {
        is NavigationItem.WebLink,
        is NavigationItem.Browser,
        is NavigationItem.ScreenLink,
        is NavigationItem.SystemLink,
        is NavigationItem.Menu,
        is NavigationItem.EventListScreen,
        is NavigationItem.InternalWebLink,
        is NavigationItem.TopNav,
        is NavigationItem.CalendarNav,
        is NavigationItem.TimelineScreen -> {
            // Leaves and a bare TopNav resolve to null, which leads the caller to fall back.
            null
        }

        is NavigationItem.Unknown -> {
            // path we never expect to get here
            null
        }

        is NavigationItem.BottomNavItem -> if (navItem.navigationSlug.slug == currentRoute) {
            navItem.content
        } else {
            null
        }

        is NavigationItem.ChipGroupNav -> {
            // find the matched result
            var scopedResult: NavigationItem? = null
            // Chips are tried in order and the first match wins; once scopedResult is set, later
            // chips are skipped.
            navItem.items.forEach { chipItem ->
                val chipItemRoute = chipItem.navigationSlug.slug
                if (scopedResult == null) {
                    // Loop through every top nav and check if there is a route match
                    val topNavContent = chipItem.content
                    // Each chip tried is expanded with the index list at selectedChipNavIndex, so
                    // its rows follow that selection path even for other chips. Non-TopNav content
                    // gives no rows.
                    val topTabs = topTabs(
                        topNav = topNavContent as? NavigationItem.TopNav,
                        selectedTabIndexes = selectedTabIndexes,
                        selectedChipNavIndex = selectedChipNavIndex
                    )

                    // Any tab in a reached row matches, not only the selected one.
                    topTabs.forEach { topTabRows ->
                        topTabRows.items.forEach { topNavItem ->
                            if (topNavItem.navigationSlug.slug == currentRoute) {
                                scopedResult = chipItem.content
                            }
                        }
                    }
                    // short circuit
                    if (currentRoute == chipItemRoute) {
                        // A route equal to the chip's own slug also selects its content.
                        scopedResult = chipItem.content
                    } else if (currentRoute?.contentEquals(chipItemRoute) == true) {
                        scopedResult = chipItem.content
                    }
                }
            }
            scopedResult
        }

        is NavigationItem.StreamSelectorScreen, null -> null
    }
}
