/*
 * Layout callback that, on each call, writes the measured height (through toDp) into the search
 * view model's constraintLayoutHeight and derives topGuidelineHeight from it, using a smaller
 * fraction when compact.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.ui.layout.LayoutCoordinates
import com.sky.sport.commonui.extensions.toDp
import com.sky.sport.jalvelia.viewModel.SearchViewModel

internal class ConstraintLayoutHeightListener(
    private val searchViewModel: SearchViewModel,
    private val isCompact: Boolean,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        searchViewModel.constraintLayoutHeight.intValue = coordinates.size.height.toDp
        // The top guideline sits at a fraction of the layout height
        val guidelineOffset = if (isCompact) 0.02 else 0.05
        // Example: a converted height of 800 gives 16 when compact and 40 otherwise; toInt drops
        // any fraction.
        searchViewModel.topGuidelineHeight.intValue = (coordinates.size.height.toDp * guidelineOffset).toInt()
    }
}
