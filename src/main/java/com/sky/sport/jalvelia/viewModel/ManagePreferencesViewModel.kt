/*
 * Holds the state of a screen for managing followed items, built once from a manage-screen payload
 * and then changed by taps that flip each item's selected flag. setInitialData has to run first.
 * It passes each Following block in the body to mapInitialData, and that fills the Compose state
 * field only while no initial list is stored. onItemClick and getSelectedItems then read and
 * replace that same state, and snapshotFlow republishes each new value through the StateFlow.
 */
package com.sky.sport.jalvelia.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.search.SearchBody
import com.sky.sport.jalvelia.data.SearchListItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

private const val VM_TIMEOUT_MILLIS = 5000L

class ManagePreferencesViewModel(private val entityToSearchListItemMapper: EntityToSearchListItemMapper) :
    ViewModel() {

    /**
     * Compose snapshot state, and the single source of truth. It is replaced as a whole object,
     * never mutated in place, so snapshotFlow sees each change.
     */
    var _managePrefsScreenUI: ManagePrefsScreenUI by mutableStateOf(ManagePrefsScreenUI())
        private set

    /**
     * Keeps collecting for 5000 ms after the last subscriber leaves, so a short stop or restart of
     * the UI reuses the upstream.
     */
    val managePrefsScreenUI: StateFlow<ManagePrefsScreenUI> =
        snapshotFlow { _managePrefsScreenUI }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(VM_TIMEOUT_MILLIS),
            initialValue = ManagePrefsScreenUI()
        )

    /**
     * Baseline list from the first successful mapping, used to tell whether the user's toggles
     * differ from what was loaded.
     */
    private var initialEntityData: List<SearchListItem> = emptyList()

    /**
     * Returns the ids, as strings, of the entities whose following flag is currently selected.
     */
    fun getSelectedItems(): List<String> {
        return _managePrefsScreenUI.entities
            .filter { item -> item.following.selected }
            .map { it.id.toString() }
    }

    /**
     * Matches by id, so every item sharing the clicked item's id is flipped and all others keep
     * their instance.
     */
    private fun toggleItemFollowingState(
        entity: SearchListItem,
        allItems: List<SearchListItem>
    ): List<SearchListItem> {

        return allItems.map {
            if (it.id == entity.id) {
                it.copy(following = it.following.copy(selected = !it.following.selected))
            } else {
                it
            }
        }
    }

    private fun mapInitialData(
        followData: SearchBody.Following,
        addButton: ButtonComponent?
    ) {
        // The footer's first button only gives text when it is a SystemAction; anything else, or
        // null, leaves doneText empty.
        val addButtonText = when (addButton) {
            is ButtonComponent.SystemAction ->
                addButton.text

            else -> ""
        }

        // Acts as a guard: after a non-empty mapping, later calls and later Following blocks are
        // ignored. An empty mapping lets the next call try again.
        if (initialEntityData.isEmpty()) {
            initialEntityData = entityToSearchListItemMapper.mapPrefs(followData.data)
            _managePrefsScreenUI = ManagePrefsScreenUI(
                title = followData.text,
                entities = initialEntityData,
                addText = followData.button.text,
                doneText = addButtonText
            )
        }
    }

    fun onItemClick(searchListItem: SearchListItem) {
        val entities = _managePrefsScreenUI
        val updatedEntities = toggleItemFollowingState(searchListItem, entities.entities)
        // Compares whole lists with equals, so toggling item A once gives true and toggling A
        // again gives false.
        _managePrefsScreenUI = entities.copy(
            entities = updatedEntities,
            hasUserChangedBackingData = updatedEntities != initialEntityData
        )
    }

    fun setInitialData(manageScreenData: PreferenceScreens.ManageScreen) {
        manageScreenData.content.apply {
            // Any footer items after the first are not used.
            val doneButton = footer.items.firstOrNull()
            body?.items?.forEach {
                when (it) {
                    is SearchBody.Following -> {
                        mapInitialData(it, doneButton)
                    }
                    else -> {}
                }
            }
        }

    }
}
