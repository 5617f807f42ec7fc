package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.jalvelia.ui.search.SearchItemComponent
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.jalvelia.viewModel.ManagePrefsScreenUI

/**
 * One entity of the Manage Preferences list, drawn as ManagePreferencesScreen draws its items: with its position
 * among the screen's entities, a click handed to the manage view model.
 */
@Composable
internal fun ManagePreferencesListItem(
    entity: SearchListItem,
    manageScreenUI: ManagePrefsScreenUI,
    model: ManagePreferencesViewModel,
    explicitModel: ExplicitScreenViewModel,
) {
    SearchItemComponent(
        searchItem = entity,
        index = manageScreenUI.entities.indexOf(entity),
        count = manageScreenUI.entities.size,
        onClick = { selectedItem -> model.onItemClick(selectedItem) },
    )
}
