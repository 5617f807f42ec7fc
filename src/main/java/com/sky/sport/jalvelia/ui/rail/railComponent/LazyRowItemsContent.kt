/*
 * Fills a lazy list scope with one RailContent item per component. Each item gets its position,
 * the shared enabled flag, the string from onItemAction and the index callback, and the object
 * itself serves as the list's content lambda.
 */
package com.sky.sport.jalvelia.ui.rail.railComponent

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.screen.Component

internal class LazyRowItemsContent(
    private val components: List<Component>,
    private val enabled: Boolean,
    private val onItemAction: () -> String,
    private val analyticsContract: AnalyticsContract,
    private val onSelectedTextChanged: (Int) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            // onItemAction runs once for each item composed, not once for the whole list.
            itemsIndexed(components) { index, component ->
                RailContent(
                    index,
                    component,
                    onItemAction(),
                    enabled,
                    onSelectedTextChanged
                )
            }
        }
    }
}
