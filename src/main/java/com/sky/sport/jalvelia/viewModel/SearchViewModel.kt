/*
 * Holds the state of a search screen over entity preferences and derives its visible result list.
 * setData stores a master list and a popular list once, and the popular list seeds the results.
 * filterBySearchTerm and clearSearch replace the results in a Compose MutableState, which
 * snapshotFlow turns into the searchResults StateFlow; that flow stays shared for 5000 ms after
 * its last collector leaves. toggleItemSelectionState flips one entity's following flag in the
 * popular list, the master list and the current results, and publishes a
 * PreferencesRailStateChange. Height values written from layout measurements feed
 * searchResultsMaxHeight.
 */
package com.sky.sport.jalvelia.viewModel

import com.sky.sport.common.domain.model.peldalio.search.SearchBody.Popular
import com.sky.sport.common.domain.model.peldalio.search.SearchBody.SearchEditorMaster
import com.sky.sport.common.domain.model.screen.Component.EntityButtonPreference
import com.sky.sport.jalvelia.data.PreferencesRailStateChange
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.jalvelia.data.SearchResource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Grace period for WhileSubscribed: the snapshotFlow collection keeps running this long after the
 * last subscriber stops, so a brief resubscribe does not restart it.
 */
private const val VM_TIMEOUT_MILLIS = 5000L

/**
 * Each keyboard-visible (searching) padding is 17 smaller than its resting counterpart.
 */
private const val TABLET_PADDING = 142
private const val TABLET_SEARCHING_PADDING = 125

private const val PORTRAIT_PHONE_PADDING = 122
private const val PORTRAIT_PHONE_SEARCHING_PADDING = 105

class SearchViewModel(private val entityToSearchListItemMapper: EntityToSearchListItemMapper) : ViewModel() {

    /**
     * These start at 0 and are subtracted as set by the layout, so searchResultsMaxHeight is only
     * meaningful after all of them have been measured.
     */
    val constraintLayoutHeight = mutableIntStateOf(0)
    val topGuidelineHeight = mutableIntStateOf(0)
    val railHeight = mutableIntStateOf(0)
    val headerHeight = mutableIntStateOf(0)
    val searchBoxHeight = mutableIntStateOf(0)
    val footerHeight = mutableIntStateOf(0)

    /**
     * Both stay null until setData; toggles replace them with edited copies.
     */
    private var masterDataList: SearchEditorMaster? = null
    private var popularDataList: Popular? = null

    /**
     * Backing Compose state for the results; snapshotFlow re-reads it whenever it is written.
     */
    private val searchResultsState: MutableState<SearchResource> = mutableStateOf(SearchResource.Success("", emptyList()))
    val searchResults = snapshotFlow { get_searchResults() }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(VM_TIMEOUT_MILLIS),
        SearchResource.Success("", emptyList())
    )

    /**
     * Null until the first toggle; as a StateFlow it does not re-emit a value equal to the current
     * one.
     */
    internal val _entitySelectionStateToggled = MutableStateFlow<PreferencesRailStateChange?>(value = null)
    val entitySelectionStateToggled = _entitySelectionStateToggled.asStateFlow()

    fun get_searchResults(): SearchResource = searchResultsState.value

    private fun set_searchResults(value: SearchResource) {
        searchResultsState.value = value
    }

    /**
     * Does nothing if setData never supplied a popular list.
     */
    fun clearSearch() {
        popularDataList?.let {
            set_searchResults(
                SearchResource.Success(
                    it.text,
                    entityToSearchListItemMapper.mapPrefs(it.data)
                )
            )
        }
    }

    /**
     * No-op unless both lists have been stored.
     */
    fun filterBySearchTerm(searchTerm: String) {
        masterDataList?.let { safeMasterDataList ->
            popularDataList?.let { safePopularDataList ->
                set_searchResults(
                    filterSearchTerm(searchTerm, safeMasterDataList, safePopularDataList)
                )
            }
        }
    }

    /**
     * Example: tablet, keyboard hidden, heights 1000, 50, 100, 60, 40, header 80 gives
     * 1000-50-100-60-40-142-80 = 528; with the keyboard shown it is 1000-50-100-60-40-125 = 625.
     */
    fun searchResultsMaxHeight(
        keyboardIsVisible: Boolean,
        isLandscapePhone: Boolean,
        isTablet: Boolean
    ): Int {
        return if (isLandscapePhone) {
            // Landscape phones ignore every measurement and the keyboard state.
            156 // always the same
        } else {
            return constraintLayoutHeight.intValue -
                    topGuidelineHeight.intValue -
                    railHeight.intValue -
                    searchBoxHeight.intValue -
                    footerHeight.intValue -
                    (if (keyboardIsVisible) {
                        if (isTablet) TABLET_SEARCHING_PADDING else PORTRAIT_PHONE_SEARCHING_PADDING
                    } else {
                        if (isTablet) TABLET_PADDING else PORTRAIT_PHONE_PADDING
                    }) -
                    (if (keyboardIsVisible) 0 else headerHeight.intValue)
        }
    }

    /**
     * Takes effect only while both stored lists are still null; once either is stored, later calls
     * are ignored, even ones that would fill the other list.
     */
    fun setData(masterDataList: SearchEditorMaster?, popularDataList: Popular?) {
        if (this.masterDataList == null && this.popularDataList == null) {
            masterDataList?.let { this.masterDataList = it }

            popularDataList?.let {
                this.popularDataList = it

                // The results are reset only when a popular list arrives.
                set_searchResults(
                    SearchResource.Success(
                        it.text,
                        entityToSearchListItemMapper.mapPrefs(it.data)
                    )
                )
            }
        }
    }

    fun toggleItemSelectionState(searchListItem: SearchListItem) {
        // Every entity whose id matches is flipped; the rest are copied unchanged, in order.
        val newS = mutableListOf<EntityButtonPreference>()
        popularDataList?.run {
            data.forEach {
                if (it.id == searchListItem.id) {
                    val newEntity = it.copy(following = !it.following)
                    newS.add(newEntity)
                } else {
                    newS.add(it)
                }
            }
        }

        // The rebuilt list replaces the old one even when no id matched.
        popularDataList?.let { popularDataList = it.copy(data = newS) }

        val newM = mutableListOf<EntityButtonPreference>()
        masterDataList?.run {
            data.forEach { oldEntry ->
                if (oldEntry.id == searchListItem.id) {
                    val newEntity = oldEntry.copy(following = !oldEntry.following)
                    // update the master list
                    newM.add(newEntity)
                    // signal the change to the entity state machinery
                    viewModelScope.launch {
                        _entitySelectionStateToggled.value = PreferencesRailStateChange(
                            entityButton = oldEntry,
                            isNowSelected = !oldEntry.following,
                        )
                    }

                } else {
                    newM.add(oldEntry)
                }
            }
        }
        masterDataList?.let { masterDataList = it.copy(data = newM) }

        // update the search results
        if (get_searchResults() !is SearchResource.ErrorNoResults) {
            val existingSuccess = (get_searchResults() as? SearchResource.Success)
            if (existingSuccess != null) {
                val searchResultsNew = mutableListOf<SearchListItem>()
                existingSuccess.data.forEach { oldEntry ->
                    if (oldEntry.id == searchListItem.id) {
                        // Flips following.selected on the list item, which is a separate object
                        // from the entity's boolean following field.
                        searchResultsNew.add(
                            oldEntry.copy(
                                following = oldEntry.following.copy(selected = !oldEntry.following.selected)
                            )
                        )
                    } else {
                        searchResultsNew.add(oldEntry)
                    }
                }
                set_searchResults(SearchResource.Success(existingSuccess.title, searchResultsNew))
            }
        }
    }

    private fun filterSearchTerm(
        term: String,
        masterData: SearchEditorMaster,
        popularData: Popular
    ): SearchResource {

        // A blank or whitespace-only term shows the popular list again.
        if (term.isEmpty() || term.trim().isEmpty()) {
            return SearchResource.Success(
                popularData.text,
                entityToSearchListItemMapper.mapPrefs(popularData.data)
            )
        } else {
            // filter the list based first on starting text
            val matchingItemsStartingWith =
                masterData.data.filter { preference ->
                    preference.name?.let { name ->
                        name.split(" ").any {
                            // Matches any word prefix, ignoring case; for example, "uni" matches
                            // "Manchester United" through its second word.
                            it.trim().startsWith(term.trim(), true)
                        }
                    } ?: false
                }
                    // sort those items by their category
                    .sortedBy {
                        // "~" sorts after ASCII letters and digits in String comparison, so items
                        // without a category come last; sortedBy is stable, so ties keep master
                        // order.
                        if (!it.category.isNullOrEmpty()) it.category
                        else "~" // will sink to the bottom of everything
                    }

            // filter the list by SEARCH TERM
            val itemsMatchingLabelOrTermIgnoringCase =
                masterData.data.filter { preference ->
                    val name = preference.name ?: return@filter false

                    // A substring anywhere in the name counts, so "chest" matches "Manchester
                    // United" here but not in the prefix pass.
                    val nameContainsTerm = name.contains(term.trim(), true)

                    // Null or empty counts as no terms
                    val searchableTerms = preference.searchableTerms.orEmpty().takeIf {
                        it.isNotEmpty()
                    }
                    val anySearchableTerms = searchableTerms?.any {
                        it.contains(term.trim(), true)
                    } ?: false

                    nameContainsTerm || anySearchableTerms
                }
                    // sort those items by their category
                    .sortedBy {
                        if (!it.category.isNullOrEmpty()) it.category
                        else "~" // will sink to the bottom of everything
                    }

            // Prefix matches come first, then substring or term-only matches; contains compares by
            // equality, so items already in the prefix pass are not added twice.
            val baseMatch = matchingItemsStartingWith.toMutableList()
            baseMatch += itemsMatchingLabelOrTermIgnoringCase.filterNot {
                matchingItemsStartingWith.contains(it)
            }

            return if (baseMatch.isNotEmpty()) {
                SearchResource.Success(
                    masterData.resultsText,
                    entityToSearchListItemMapper.mapPrefs(baseMatch)
                )
            } else {
                // Carries the untrimmed term as typed.
                SearchResource.ErrorNoResults(term)
            }
        }
    }
}
