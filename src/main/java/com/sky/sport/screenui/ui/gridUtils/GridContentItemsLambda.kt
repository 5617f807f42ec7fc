/*
 * Supplies the body of a lazy grid as a function of LazyGridScope, and one call adds one grid item
 * for each component in the list. The item key, span, content type and content are each given by a
 * separate function object. All of them are built over the same items list, so an index means the
 * same component in every one.
 */
package com.sky.sport.screenui.ui.gridUtils

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.gridutils.handleSpanState
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.viewModel.LoginModalStateManager
import com.sky.sport.screenui.viewModel.ScreenViewModel

class GridContentItemsLambda(
    private val screen: Screen,
    private val spanCount: Int,
    private val spanLimit: Int,
    private val spanEnabled: Boolean,
    private val items: List<Component>,
    private val navigationViewModel: AppNavigationViewModel,
    private val advertising: Advertising?,
    private val screenViewModel: ScreenViewModel,
    private val analyticsTracker: AnalyticsTrackerContract?,
    private val gridState: LazyGridState,
    private val imageCropsConfig: ImageCropsConfig,
    private val loginModalState: LoginModalStateManager,
    private val visibleState: MutableState<Boolean>
) : (LazyGridScope) -> Unit {
    /**
     * The span handler is worked out again on every invocation, so changes to the screen or to the
     * span settings take effect the next time the grid content lambda runs.
     */
    override fun invoke(scope: LazyGridScope) {
        // Returns null when no custom spans apply. In that case the span argument below is null,
        // and each item takes the grid's default of one cell.
        val spanStateHandler = handleSpanState(screen, spanCount, spanLimit, spanEnabled)
        // The arguments are positional: count, key, span, contentType, then itemContent. Swapping
        // two of them would change their meaning. The count equals items.size, so every index
        // passed to the other functions falls within the list.
        scope.items(
            items.size,
            GridContentItemsIndexed1(ComponentKeyFactory, items),
            if (spanStateHandler != null) GridContentItemsIndexed2(spanStateHandler, items) else null,
            GridContentItemsIndexed3(items),
            GridContentItemsIndexed4(
                items,
                navigationViewModel,
                advertising,
                screenViewModel,
                analyticsTracker,
                gridState,
                imageCropsConfig,
                loginModalState,
                visibleState
            )
        )
    }
}
