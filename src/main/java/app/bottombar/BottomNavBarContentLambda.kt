/*
 * Builds the bottom bar from a column with the chip group at the top, then a hairline divider,
 * then the bottom-nav items. It first resolves which bottom-nav item matches the route. On the
 * dynamic event screen the route is resolved once through the view model and kept in remembered
 * state, so later recompositions reuse it. On any other screen that state is cleared. The chip
 * callback is passed to ChipGroupContentLambda. The item callback is wrapped in
 * BottomNavItemClickLambda.
 */
package app.bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.ui.bottombar.AnimateContent
import com.sky.sport.screenui.ui.bottombar.CustomBottomNavigation
import com.sky.sport.screenui.ui.bottombar.ImmutableListChipNavItemWrapper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Suppress("AvoidOptionals", "CyclomaticComplexMethod", "CognitiveComplexMethod")
internal class BottomNavBarContentLambda(
    private val viewModel: AppNavigationViewModel,
    private val route: String?,
    private val onItemSelected: (NavigationItem.BottomNavItem) -> Unit,
    private val onChipSelected: (Int, String) -> Unit,
) {
    @Suppress("VariableNaming")
    @Composable
    operator fun invoke() {
        val bottomNav: AppNavigation.BottomNav = viewModel.bottomNav
        // This holds the first route resolved on the dynamic event screen. It survives
        // recomposition but starts as null again when this composition is left.
        val routeState = remember { mutableStateOf<String?>(null) }
        val item: NavigationItem.BottomNavItem? = if (route != Destinations.DynamicEventScreen.route) {
            // Clearing this means a later visit to the dynamic event screen resolves a fresh route
            // instead of reusing the previous one.
            routeState.value = null
            viewModel.navConfigUtils.currentBottomNav(bottomNav.items, route)
        } else {
            // On the dynamic event screen the first resolved route is kept
            val value = routeState.value ?: viewModel.returnAppropriateRoute()
            // The value is stored, so the next recomposition takes the cached route even if
            // returnAppropriateRoute would now give a different one.
            routeState.value = value
            viewModel.navConfigUtils.currentBottomNav(bottomNav.items, value)
        }
        // Only an item whose navigation is a ChipGroupNav yields chips. A null item or any other
        // navigation type gives an empty list.
        val immutableItems: ImmutableList<ChipNavItem> =
            ((item?.navigation as? NavigationItem.ChipGroupNav)?.items ?: emptyList())
                .toImmutableList()
        val wrapper = ImmutableListChipNavItemWrapper(immutableItems)
        // Chips show only when all four checks hold. This tests the raw route, not the one
        // resolved for the dynamic event screen. For example, route "football/scores" with slug
        // "football" and at least one chip gives true. Because it is a substring test, any route
        // containing the slug anywhere matches.
        val boolean =
            route != null &&
                item != null &&
                wrapper.chips.isNotEmpty() &&
                route.contains(item.navigationSlug.slug)

        Column(
            verticalArrangement = Arrangement.Top,
            content = {
                /* Chip group */
                AnimateContent(boolean) { ChipGroupContentLambda(wrapper, viewModel, onChipSelected)() }

                /* BottomNav Items + Divider */
                HorizontalDivider(
                    thickness = Dp.Hairline,
                    color = SkyTheme.skyColors.bottomBarDivider,
                )
                CustomBottomNavigation(
                    viewModel.bottomNav.theme.light,
                    viewModel.bottomNav,
                    item,
                    remember(onItemSelected) { BottomNavItemClickLambda(onItemSelected) },
                )
            },
        )
    }
}
