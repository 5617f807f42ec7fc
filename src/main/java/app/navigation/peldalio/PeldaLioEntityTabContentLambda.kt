/*
 * Renders one entity tab screen from a back stack entry: it draws the cross-fade background, reads
 * the tab row and position from the entry's arguments, fills them into the entity tab route and
 * picks the matching item's content from topSportRows. The filled route is written into the shared
 * lastDestinationLoaded reference, so whoever passed that reference in sees the latest route after
 * composition.
 */
package app.navigation.peldalio

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.CreateDestinationForBottomNav
import com.sky.sport.coreui.ui.screens.CrossFadeBackground
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sports.logging.data.Log
import kotlin.jvm.internal.Ref

/**
 * All twelve values are fixed at construction; PeldaLioNavGraphLambda builds one instance per
 * graph registration and passes in its own lastDestinationLoaded reference.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PeldaLioEntityTabContentLambda(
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
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The background is drawn before any check, so it appears even when topSportRows is null
        // or empty and nothing else is rendered.
        CrossFadeBackground(topSportsTheme, scrollBehavior)
        // A missing arguments bundle gives 0, and Bundle.getInt also returns 0 for a missing key,
        // so both indices default to the first row and its first item.
        val tabRow = backStackEntry.arguments?.getInt("tabRow") ?: 0
        val tabRowIndex = backStackEntry.arguments?.getInt("tabRowIndex") ?: 0
        val list = topSportRows
        if (!list.isNullOrEmpty()) {
            Log.d("Navigation -> PeldaLioComponentContent rowIndex: " + tabRow + " indexInRow: " + tabRowIndex)
            // Fill the tab placeholders of the route and remember it as the last loaded destination
            val destination = PeldaLioEntityNavigationDestinations.entityTab.destination
                .replace("{tabRow}", tabRow.toString())
                .replace("{tabRowIndex}", tabRowIndex.toString())
            lastDestinationLoaded.element = destination
            // With tabRow 1 and tabRowIndex 2 this takes the third item of the second row; both
            // values must lie within the row list and that row's items, since no bounds check is
            // made here.
            val content = list[tabRow].items[tabRowIndex].content
            CreateDestinationForBottomNav(
                destination,
                content,
                navigationViewModel,
                analyticsViewModel,
                enabled,
                appConfig,
                paddingValues,
                onBackClick,
                onLoginRedirect,
                onUseScrim
            )
        }
    }
}
