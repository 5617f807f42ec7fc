package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.ErrorItemData
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

/**
 * Displays the error state of the explicit preference flow.
 *
 * It receives the [screen] configuration and routes it to [ErrorScreen].
 */
class ErrorScreenContent(
    private val screen: PreferenceScreens.ErrorScreen,
    private val onItemClick: (ErrorItemData) -> Unit,
    private val contract: AnalyticsContract?
) {
    /**
     * The contract may be null and reaches ErrorScreen unchanged.
     */
    @Composable
    operator fun invoke() {
        ErrorScreen(screen, onItemClick, contract)
    }
}
