/*
 * Stores every argument for PreferencesRailComponent at construction and passes them on unchanged
 * each time the composable invoke runs, so the configured rail can be handed around as a single
 * callable object.
 */
package com.sky.sport.jalvelia.ui.rail.railComponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.screen.Component

/**
 * All properties are read-only, so changing selectedIndex or any callback means building a new
 * instance.
 */
internal class PreferencesRailComponentContent(
    private val isPreview: Boolean,
    private val onAction: () -> String,
    private val modifier: Modifier,
    private val components: List<Component>,
    private val label: String?,
    private val onItemClick: ((Int) -> Unit)?,
    private val selectedIndex: Int,
    private val onLeadingAction: ((Int) -> Unit)?,
    private val onTrailingAction: ((Int) -> Unit)?,
    private val analyticsContract: AnalyticsContract?,
) {
    @Composable
    operator fun invoke() {
        // Named arguments keep each value tied to its parameter, whatever the declaration order.
        PreferencesRailComponent(
            isPreview = isPreview,
            onAction = onAction,
            modifier = modifier,
            components = components,
            label = label,
            onItemClick = onItemClick,
            selectedIndex = selectedIndex,
            onLeadingAction = onLeadingAction,
            onTrailingAction = onTrailingAction,
            analyticsContract = analyticsContract,
        )
    }
}
