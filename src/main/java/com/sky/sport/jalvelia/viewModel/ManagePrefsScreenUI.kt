/*
 * Immutable snapshot of the manage-preferences screen, replaced by copy on every change.
 */
package com.sky.sport.jalvelia.viewModel

import com.sky.sport.jalvelia.data.SearchListItem

data class ManagePrefsScreenUI(
    val title: String = "",
    val entities: List<SearchListItem> = emptyList(),
    val addText: String = "",
    val doneText: String = "",
    val hasUserChangedBackingData: Boolean = false
)
