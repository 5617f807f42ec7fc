/*
 * Adapts the entity screen's tab state and theme set into the arguments PeldaLioComponentContent
 * takes, keeping no state of its own.
 */
package app.navigation.peldalio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.screens.entity.PeldaLioComponentContent
import com.sky.sport.jalvelia.ui.components.EntityScreenTopTabs
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * Resolves the current theme and passes it with the tab rows. Every other argument goes to
 * PeldaLioComponentContent unchanged and in the same order.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PeldaLioContentLambda(
    innerPadding: PaddingValues,
    effectiveScrollBehavior: TopAppBarScrollBehavior,
    currentTopNavThemes: TopNavThemes?,
    peldaLioTabState: EntityScreenTopTabs,
    navController: NavHostController,
    navigationViewModel: AppNavigationViewModel,
    analyticsViewModel: AnalyticsTrackerViewModel,
    subTabActionState: Boolean,
    appConfig: AppConfig,
    peldaLioBottomContent: @Composable () -> Unit,
    onSubTabActionChanged: () -> Unit,
    onSubTabSelected: (String) -> Unit
) {
    // Only topTabRows is taken from the tab state. Unlike the top bar, an empty row list is still
    // passed on, so the content is drawn even with no tabs. The theme is resolved again from
    // SkyTheme.isDarkMode on each recomposition, and it is null whenever currentTopNavThemes is
    // null.
    PeldaLioComponentContent(
        innerPadding,
        effectiveScrollBehavior,
        currentTopNavThemes?.currentTheme(SkyTheme.isDarkMode),
        peldaLioTabState.topTabRows,
        navController,
        navigationViewModel,
        analyticsViewModel,
        subTabActionState,
        appConfig,
        peldaLioBottomContent,
        onSubTabActionChanged,
        onSubTabSelected
    )
}
