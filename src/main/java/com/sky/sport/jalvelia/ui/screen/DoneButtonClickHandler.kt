package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel

/**
 * Done button click handler for preferences
 */
fun doneButtonClickHandler(
    manageModel: ManagePreferencesViewModel,
    explicitModel: ExplicitScreenViewModel,
    callback: () -> Unit
): () -> Unit = {
    handleDoneButtonClick(manageModel, explicitModel, callback)
}
