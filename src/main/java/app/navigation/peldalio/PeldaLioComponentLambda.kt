/*
 * Captures twelve screen values at construction and forwards them unchanged to
 * PeldaLioComponentContent when invoked inside composition. This lets the instance itself be
 * called like a no-argument composable.
 */
package app.navigation.peldalio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.screens.entity.PeldaLioComponentContent
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * Holds the screen's dependencies so PeldaLioComponentContent can be called with no arguments
 * of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PeldaLioComponentLambda(
    private val paddingValues: PaddingValues,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val topSportsTheme: TopNavTheme,
    private val topSports: List<AppNavigation.BottomNav.TopTabRow>?,
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel,
    private val analyticsViewModel: AnalyticsTrackerViewModel,
    private val enabled: Boolean,
    private val appConfig: AppConfig,
    private val topSportsBar: @Composable () -> Unit,
    private val onBackClick: () -> Unit,
    private val onItemClick: (NavigationItem) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match PeldaLioComponentContent's parameter
        // list; topSports may be null and is passed through as is, with no check here.
        PeldaLioComponentContent(
            paddingValues,
            scrollBehavior,
            topSportsTheme,
            topSports,
            navController,
            viewModel,
            analyticsViewModel,
            enabled,
            appConfig,
            topSportsBar,
            onBackClick,
            onItemClick
        )
    }
}
