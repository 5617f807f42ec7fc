/*
 * Layout callback that writes the measured height, through toDp, into one of two search view model
 * fields, chosen by the selector fixed at construction.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.ui.layout.LayoutCoordinates
import com.sky.sport.commonui.extensions.toDp
import com.sky.sport.jalvelia.viewModel.SearchViewModel

internal class SearchLayoutHeightListener(
    private val searchViewModel: SearchViewModel,
    private val selector: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // 0 records the search box height, any other value the header height
        when (selector) {
            // Example: selector 0 stores into searchBoxHeight, while selector 1 or -1 stores into
            // headerHeight.
            0 -> searchViewModel.searchBoxHeight.intValue = coordinates.size.height.toDp
            else -> searchViewModel.headerHeight.intValue = coordinates.size.height.toDp
        }
    }
}
