/*
 * Takes the laid-out height in pixels, converts it with the toDp extension and writes the result
 * into the search model's railHeight integer state.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.ui.layout.LayoutCoordinates
import com.sky.sport.commonui.extensions.toDp
import com.sky.sport.jalvelia.viewModel.SearchViewModel

class RailHeightUpdater(
    private val model: SearchViewModel
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val heightInPixels = layoutCoordinates.size.height
        model.railHeight.intValue = heightInPixels.toDp
    }
}
