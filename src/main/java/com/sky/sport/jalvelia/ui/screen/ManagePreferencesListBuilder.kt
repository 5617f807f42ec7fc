/*
 * Adds one lazy-list row for each Manage Preferences entity, and each row is drawn by
 * ManagePreferencesListItem with the shared UI state and both view models.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.jalvelia.viewModel.ManagePrefsScreenUI

/**
 * Builds the list content for Manage Preferences screen
 */
internal fun LazyListScope.buildManagePreferencesList(
    manageUi: ManagePrefsScreenUI,
    manageModel: ManagePreferencesViewModel,
    explicitModel: ExplicitScreenViewModel
) {
    val entities = manageUi.entities
    // Each key is the item's class simple name plus its index, so a class named Team at index 2
    // gives "Team2", and the index keeps keys unique.
    items(
        entities.size,
        key = { index -> searchItemKeyFactory(index, entities[index]) },
    ) { index ->
        ManagePreferencesListItem(
            entity = entities[index],
            manageScreenUI = manageUi,
            model = manageModel,
            explicitModel = explicitModel
        )
    }
}
