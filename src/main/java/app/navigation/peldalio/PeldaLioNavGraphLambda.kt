/*
 * Registers the entity tab route on a navigation graph: invoke turns the route's declared
 * arguments into NamedNavArguments, builds one PeldaLioEntityTabContentLambda from the same twelve
 * values, and adds a composable destination that hands each back stack entry to it. Implementing
 * (NavGraphBuilder) -> Unit lets the instance be passed wherever a graph builder block of that
 * type is expected.
 */
package app.navigation.peldalio

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.config.AppConfig
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigationui.navgraph.commands.extensions.toNamedNavArgument
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import kotlin.jvm.internal.Ref

/**
 * Registers the entity tab route on a NavGraphBuilder and hands each of its entries to
 * PeldaLioEntityTabContentLambda.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PeldaLioNavGraphLambda(
    private val topSportsTheme: TopNavTheme?,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val topSportRows: List<AppNavigation.BottomNav.TopTabRow>?,
    private val lastDestinationLoaded: Ref.ObjectRef<String>,
    private val navigationViewModel: AppNavigationViewModel,
    private val analyticsViewModel: AnalyticsTrackerViewModel,
    private val enabled: Boolean,
    private val appConfig: AppConfig,
    private val paddingValues: PaddingValues,
    private val onBackClick: () -> Unit,
    private val onLoginRedirect: (Uri, () -> Unit) -> Unit,
    private val onUseScrim: (Boolean) -> Unit,
) : (NavGraphBuilder) -> Unit {

    /**
     * Each call registers the route again and creates a fresh content instance;
     * lastDestinationLoaded is passed as the same reference, so writes made by the content reach
     * whoever holds it.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        val peldaLioEntityNavigationDestinations = PeldaLioEntityNavigationDestinations
        val destination = peldaLioEntityNavigationDestinations.entityTab.destination
        val arguments = peldaLioEntityNavigationDestinations.entityTab.arguments
        // The list is presized to the argument count, and the index loop keeps the declared order;
        // a route that declares no arguments gives an empty list.
        val namedNavArguments = ArrayList<NamedNavArgument>(arguments.size)
        for (index in 0 until arguments.size) {
            namedNavArguments.add(arguments[index].toNamedNavArgument())
        }
        // This is built once per invoke, outside the composable block, so every entry of this
        // route shares the same instance and its captured values.
        val content = PeldaLioEntityTabContentLambda(
            topSportsTheme,
            scrollBehavior,
            topSportRows,
            lastDestinationLoaded,
            navigationViewModel,
            analyticsViewModel,
            enabled,
            appConfig,
            paddingValues,
            onBackClick,
            onLoginRedirect,
            onUseScrim
        )
        navGraphBuilder.composable(destination, namedNavArguments) { backStackEntry ->
            content(backStackEntry)
        }
    }
}
