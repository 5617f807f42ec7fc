/*
 * Layout callback that converts a laid-out element's height through the toDp extension and stores
 * it as an integer in the search view model's footerHeight state.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.ui.layout.LayoutCoordinates
import com.sky.sport.commonui.extensions.toDp
import com.sky.sport.jalvelia.viewModel.SearchViewModel

class FooterHeightUpdater(
    val searchViewModel: SearchViewModel
): (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        searchViewModel.footerHeight.intValue = coords.size.height.toDp
    }

}
