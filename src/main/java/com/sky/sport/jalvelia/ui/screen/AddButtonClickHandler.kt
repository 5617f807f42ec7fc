package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

/**
 * Add button click handler for preferences
 */
fun addButtonClickHandler(explicitModel: ExplicitScreenViewModel): (Int) -> Unit = {
    handleAddButtonClick(explicitModel)
}
