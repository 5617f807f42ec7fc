/*
 * Adapts a component list into a LazyListScope builder. Each item is emitted with its index as key
 * and drawn by contentFunction, which receives the whole list, that index and the shared list
 * state.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.collections.immutable.ImmutableList

internal class ContentCarouselLazyRowLambda(
    val items: ImmutableList<Component>,
    val enabled: Boolean,
    val contentFunction: @Composable (List<Component>, Int, LazyListState) -> Unit,
    val listState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val itemsList = items
        // Keys are positions, so any item state stays with the slot index, not with the component.
        scope.itemsIndexed(
            items = itemsList,
            key = { index, _ -> index },
        ) { index, _ ->
            contentFunction(itemsList, index, listState)
        }
    }
}
