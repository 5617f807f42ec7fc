/*
 * Fills a lazy list with one stream tile for each item, keyed by the item's unique id. Each tile
 * compares the selected and pending id states with its own id to get its selected and pending
 * flags. When clicked, a tile makes its selection through SelectStreamLambda. Its accessibility
 * semantics are replaced by StreamSelectorSemanticsLambda. The states are read inside the item
 * content, so a change in either id recomposes the tiles.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel

internal class LazyStreamItemsLambda(
    private val items: List<StreamSelectorItem.Text>,
    private val selectedIdState: State<String?>,
    private val pendingIdState: State<String?>,
    private val viewModel: StreamSelectorViewModel,
    private val onStreamSelected: ((Component.Link.OttLiveStream) -> Unit)?,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Keys come from uniqueId, so every item needs a distinct id; Compose lazy lists reject
        // duplicate keys.
        lazyColumn.itemsIndexed(
            items = this.items,
            key = UniqueIdKeyLambda,
        ) { _, tile ->
            StreamSelectorTile(
                tile.title,
                selectedIdState.value == tile.uniqueId,
                pendingIdState.value == tile.uniqueId,
                Modifier
                    .clickable(onClick = SelectStreamLambda(viewModel, tile, onStreamSelected))
                    .clearAndSetSemantics(StreamSelectorSemanticsLambda(tile, selectedIdState))
            )
        }
    }
}
