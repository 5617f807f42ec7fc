/*
 * Emits one SearchItemComponent per result of a successful search, giving each its index and the
 * total count, and forwards clicks to the supplied callback.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.jalvelia.data.SearchResource
import com.sky.sport.jalvelia.ui.search.SearchItemComponent

/**
 * Renders a list of [SearchListItem]s inside a parent LazyList.
 */
internal class SearchResultItemsContent(
    private val resource: SearchResource,
    private val onItemClick: (SearchListItem) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The cast throws ClassCastException for any resource that is not Success, so this may
        // only be invoked after the search has succeeded.
        val data = (resource as SearchResource.Success).data

        data.forEachIndexed { index, item ->
            SearchItemComponent(
                searchItem = item,
                index = index,
                count = data.size,
                onClick = { onItemClick(item) },
            )
        }
    }
}
