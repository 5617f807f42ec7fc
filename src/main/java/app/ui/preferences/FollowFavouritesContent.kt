/*
 * Holds every input for the follow-favourites preference screen from construction and, when
 * invoked during composition, passes them unchanged to FollowFavouritesContainer.
 */
package app.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.TopAppBarStateManager
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.coreui.ui.followFavourites.FollowFavouritesContainer
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

internal class FollowFavouritesContent(
    private val padding: Dp,
    private val navigationViewModel: AppNavigationViewModel,
    private val explicitScreenViewModel: ExplicitScreenViewModel,
    private val managePreferencesViewModel: ManagePreferencesViewModel,
    private val entityId: String,
    private val onNavigateBack: () -> Unit,
    private val onClose: () -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val onSave: () -> Unit,
    private val modifier: Modifier,
    private val topAppBarState: TopAppBarStateManager,
    private val analytics: AnalyticsContract,
    private val screen: EntityPreferenceScreen
) {
    /**
     * Because invoke is composable, it must be called from another composable; it keeps no
     * remembered state, so recomposition repeats the call with the same stored values.
     */
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match the container's parameters.
        // Swapping two lambdas of the same type, such as onClose and onSave, would still compile
        // but would wire up the wrong actions.
        FollowFavouritesContainer(
            padding,
            navigationViewModel,
            explicitScreenViewModel,
            managePreferencesViewModel,
            entityId,
            onNavigateBack,
            onClose,
            onItemClick,
            onSave,
            modifier,
            topAppBarState,
            analytics,
            screen
        )
    }
}
