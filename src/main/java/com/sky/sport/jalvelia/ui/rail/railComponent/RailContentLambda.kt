/*
 * Binds the arguments of one RailContent call into an object whose composable invoke draws that
 * single rail item, and every value, including selectedText, is fixed at construction.
 */
package com.sky.sport.jalvelia.ui.rail.railComponent

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

internal class RailContentLambda(
    private val lazyListItemIndex: Int,
    private val component: Component,
    private val selectedText: String,
    private val enabled: Boolean,
    private val onSelectedTextChanged: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        RailContent(lazyListItemIndex, component, selectedText, enabled, onSelectedTextChanged)
    }
}
