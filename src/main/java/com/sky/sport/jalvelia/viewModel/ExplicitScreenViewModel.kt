/*
 * Drives a multi-screen preference flow: a screen description arrives from a URL through
 * ScreenRepository or is passed in directly, lands in _preferenceScreenState, and the init
 * collector turns each Success into the stored screen list plus a first screen to show. Alongside
 * this it keeps a rail of chosen entity buttons that search toggles add to or remove from, and
 * compares the rail with a baseline to decide whether the update button is enabled.
 * setInitialRailItems should run before rail edits so the baseline exists, and
 * setVisibleItemsOnPreferenceRail before scroll indexes can be emitted.
 */
package com.sky.sport.jalvelia.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreen
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.data.PreferencesRailStateChange
import com.sky.sport.jalvelia.data.SignInState
import com.sky.sport.jalvelia.repository.PreferencesSavingRepository
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.screen.domain.ScreenRepository
import jalvelia.jobs.PreferenceSaveCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * How long railItems keeps its upstream, including the onEach side effect, alive after the last
 * collector leaves.
 */
private const val VM_TIMEOUT_MILLIS = 5000L

class ExplicitScreenViewModel(
    val screenRepository: ScreenRepository,
    val searchViewModel: SearchViewModel,
    val preferencesSavingRepository: PreferencesSavingRepository,
    private val authTokenProvider: AuthTokenProvider
) : ViewModel() {

    /**
     * Baseline set once by setInitialRailItems; used both for change detection and as the minimum
     * rail length.
     */
    @JvmField
    internal var initialRailItems: List<Component>? = null
    /**
     * When non-empty, getSelectedEntityIds returns this instead of the ids on the rail.
     */
    var itemsForSavingFromManagePreferences: List<String> = emptyList()

    /**
     * -1 means the UI has not reported a width yet, and
     * calculateNewPreferenceRailScrollIndexAndEmit then returns without emitting.
     */
    private var visibleItemsOnPreferenceRail = -1
    var preferenceUpdateUrl: String? = null
    /**
     * True only after a SystemAction button is set; the update button is then forced on and rail
     * changes stop recomputing it.
     */
    var isPreferenceActionButtonDoneAndNotContinue = false
        private set
    /**
     * Set when the manage screen is loaded and never cleared in this class.
     */
    private var didShowManagePreferencesScreen = false

    val screens: MutableState<List<PreferenceScreen>> = mutableStateOf<List<PreferenceScreen>>(emptyList())

    private val _railItems = MutableStateFlow<List<Component>>(emptyList())
    private val isPreferenceUpdateButtonEnabled = MutableStateFlow(false)

    private val _signInState = MutableStateFlow(SignInState.ORIGINAL_SIGN_IN_STATE)

    /**
     * -1 is the initial value before any scroll index is calculated or reported.
     */
    private val _railStateChangeScrollIndex = MutableStateFlow(-1)
    val railStateChangeScrollIndex = _railStateChangeScrollIndex.asStateFlow()

    internal val _preferenceScreenState =
        MutableStateFlow<Resource<ErrorType, EntityPreferenceScreen>?>(null)
    val preferenceScreenState = _preferenceScreenState.asStateFlow()

    private val _defaultScreen = MutableStateFlow<PreferenceScreen?>(null)
    val defaultScreen = _defaultScreen.asStateFlow()

    private val _currentScreenId = MutableStateFlow<PreferenceScreenId?>(null)
    var currentScreenId = _currentScreenId.asStateFlow()
    /**
     * The onEach runs only while railItems is collected, so isPreferenceUpdateButtonEnabled tracks
     * rail edits only while the UI is subscribed.
     */
    val railItems: StateFlow<List<Component>> = _railItems
        .onEach {
            if (!isPreferenceActionButtonDoneAndNotContinue) {
                isPreferenceUpdateButtonEnabled.value = hasUserChangedPreferences()
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(VM_TIMEOUT_MILLIS),
            initialValue = emptyList(),
        )

    init {
        viewModelScope.launch {
            // Every Success, including one from a later fetch, replaces screens and postUrl;
            // loading and error resources are ignored here.
            preferenceScreenState.collect { resource ->
                if (resource is Resource.Success) {
                    loadDataOnSuccess(resource.data)
                }
            }
        }
        viewModelScope.launch {
            // An entity followed or unfollowed in search is added to or removed from the rail.
            searchViewModel.entitySelectionStateToggled.collect { change -> change?.let(::handleRailSelectionStateChange) }
        }
    }

    /**
     * Fills the first placeholder so the rail keeps its length, otherwise appends; for example [A,
     * placeholder, placeholder] plus B becomes [A, B, placeholder].
     */
    private fun addItemToRail(entityButton: Component.EntityButtonPreference) {
        val currentItems = _railItems.value.toMutableList()

        if (currentItems.any { it is Component.EntityPlaceholder }) {
            val placeholderIndex = currentItems.indexOfFirst { it is Component.EntityPlaceholder }
            currentItems[placeholderIndex] = entityButton
        } else {
            currentItems.add(entityButton)
        }

        _railItems.value = currentItems
        // Launched because the scroll calculation is a suspend function; it reads _railItems after
        // the new list is set.
        viewModelScope.launch {
            calculateNewPreferenceRailScrollIndexAndEmit()
        }
    }

    /**
     * Counts only entity buttons, not placeholders. With 7 buttons and 4 visible the max index is
     * 3 and 3 is emitted when scrolling to end; with 3 buttons and 4 visible the max is -1, so 0
     * is emitted; with scrollToEnd false and a max of at least 1 nothing is emitted and the rail
     * stays put.
     */
    suspend fun calculateNewPreferenceRailScrollIndexAndEmit(scrollToEnd: Boolean = true) {
        val totalItems = _railItems.value.count { it is Component.EntityButtonPreference }
        if (visibleItemsOnPreferenceRail == -1) return

        val maxScrollIndex = totalItems - visibleItemsOnPreferenceRail
        if (maxScrollIndex < 1) {
            _railStateChangeScrollIndex.emit(0)
            return
        }

        if (scrollToEnd) {
            _railStateChangeScrollIndex.emit(maxScrollIndex)
        }
    }

    /**
     * Returns the first stored screen of the matching subtype, or null when none is stored or the
     * id has no branch.
     */
    private fun getScreen(defaultScreen: PreferenceScreenId): PreferenceScreens? = when (defaultScreen) {
        PreferenceScreenId.PREFERENCE_SCREEN_SELECT -> {
            screens.value.filterIsInstance<PreferenceScreens.SelectScreen>().firstOrNull()
        }
        PreferenceScreenId.PREFERENCE_SCREEN_UPDATE -> {
            screens.value.filterIsInstance<PreferenceScreens.UpdateScreen>().firstOrNull()
        }
        PreferenceScreenId.PREFERENCE_SCREEN_SAVE -> {
            screens.value.filterIsInstance<PreferenceScreens.SaveScreen>().firstOrNull()
        }
        PreferenceScreenId.PREFERENCE_SCREEN_ERROR -> {
            screens.value.filterIsInstance<PreferenceScreens.ErrorScreen>().firstOrNull()
        }
        PreferenceScreenId.PREFERENCE_SCREEN_MANAGE -> {
            screens.value.filterIsInstance<PreferenceScreens.ManageScreen>().firstOrNull()
        }
        else -> null
    }

    fun handleRailSelectionStateChange(preferencesRailStateChange: PreferencesRailStateChange) {
        if (preferencesRailStateChange.isNowSelected) {
            addItemToRail(preferencesRailStateChange.entityButton)
        } else {
            removeItemFromRail(preferencesRailStateChange.entityButton)
        }
    }

    /**
     * Compares id lists in order and ignores placeholders, so order matters: baseline [A, B],
     * remove A gives [B, placeholder], add A gives [B, A], which counts as a change.
     */
    private fun hasUserChangedPreferences(): Boolean {
        val initialIds = (initialRailItems
            ?.filterIsInstance<Component.EntityButtonPreference>()
            ?: emptyList()).map { it.id }

        val currentItems = _railItems
            .value
            .filterIsInstance<Component.EntityButtonPreference>()

        return initialIds != currentItems.map { it.id }
    }

    private fun loadScreen(screen: PreferenceScreens) {
        _defaultScreen.update { screen }
    }

    /**
     * Removes every button with that id but adds at most one placeholder per call, and only when
     * the rail has dropped below the baseline size.
     */
    private fun removeItemFromRail(entityButton: Component.EntityButtonPreference) {
        val currentItems = _railItems.value.toMutableList()
        currentItems.removeAll { it is Component.EntityButtonPreference && it.id == entityButton.id }

        // Keep the rail at least as long as it started by padding with placeholders
        initialRailItems
            ?.let {
                if (currentItems.size < it.size) {
                    currentItems.add(Component.EntityPlaceholder())
                }
            }

        _railItems.value = currentItems
        viewModelScope.launch {
            calculateNewPreferenceRailScrollIndexAndEmit(scrollToEnd = false)
        }
    }

    /**
     * Skips the network and feeds the same Success path the init collector handles.
     */
    fun fetchDataFromObject(data: EntityPreferenceScreen) {
        _preferenceScreenState.value = Resource.Success(data)
    }

    /**
     * Each resource the repository emits, whether loading, error or success, replaces the state in
     * turn.
     */
    fun fetchPreferenceScreens(url: String) {
        viewModelScope.launch {
            screenRepository.loadPreferenceScreens(url).collect { resource ->
                _preferenceScreenState.value = resource
            }
        }
    }

    /**
     * True when the user is back on the select screen after the manage screen has been shown.
     */
    fun isOnSelectScreenAndDidShowManageScreen() = _currentScreenId.value == PreferenceScreenId.PREFERENCE_SCREEN_SELECT
        && didShowManagePreferencesScreen

    /**
     * Returns the mutable flow itself, so callers can also write it.
     */
    fun isPreferenceUpdateButtonEnabled() = isPreferenceUpdateButtonEnabled

    // Falls back to the ids currently on the rail without storing them
    fun getSelectedEntityIds(): List<String> =
        itemsForSavingFromManagePreferences.ifEmpty {
            _railItems.value.filterIsInstance<Component.EntityButtonPreference>()
                .map { it.id }
        }

    /**
     * The postUrl is kept for the later save; the first screen is chosen only while no screen has
     * been shown.
     */
    fun loadDataOnSuccess(resource: EntityPreferenceScreen) {
        preferenceUpdateUrl = resource.options.postUrl
        screens.value = resource.screens
        if (defaultScreen.value == null) {
            loadScreenById(resource.options.defaultScreen)
        }
    }

    /**
     * The current id is updated even when no matching screen exists, so currentScreenId can name a
     * screen that is not displayed.
     */
    fun loadScreenById(screenId: PreferenceScreenId) {
        if (screenId == PreferenceScreenId.PREFERENCE_SCREEN_MANAGE)
            didShowManagePreferencesScreen = true
        _currentScreenId.update { screenId }
        val screen: PreferenceScreens? =
            getScreen(screenId)

        screen?.let {
            when (it) {
                is PreferenceScreens.SelectScreen -> {
                    // A new instance of the same subtype is built from content or items and
                    // analytics before it becomes the shown screen.
                    loadScreen(PreferenceScreens.SelectScreen(content = it.content, analytics = it.analytics))
                }
                is PreferenceScreens.SaveScreen -> {
                    loadScreen(PreferenceScreens.SaveScreen(items = it.items, analytics = it.analytics))
                }
                is PreferenceScreens.ErrorScreen -> {
                    loadScreen(PreferenceScreens.ErrorScreen(items = it.items, analytics = it.analytics))
                }
                is PreferenceScreens.ManageScreen -> {
                    loadScreen(PreferenceScreens.ManageScreen(content = it.content, analytics= it.analytics))
                }
                is PreferenceScreens.UpdateScreen -> {
                    // Do Nothing
                }
                else -> {}
            }
        }
    }

    fun onUpdatePreferenceRequest(onPreferenceUpdateSuccess: (Analytics) -> Unit) {
        // Runs in viewModelScope, so the save is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            // preferenceUpdateUrl is null until a screen load succeeds. The callback runs only on
            // success; a failed save shows the error screen.
            PreferenceSaveCollector(this@ExplicitScreenViewModel, onPreferenceUpdateSuccess)()
        }
    }

    /**
     * Later calls are ignored so the baseline used for change detection never moves.
     */
    fun setInitialRailItems(items: List<Component>) {
        if (initialRailItems == null) {
            initialRailItems = items
            _railItems.value = items
        }
    }

    /**
     * Any button other than SystemAction leaves done mode off but does not itself disable the
     * update button; that waits for the next rail change.
     */
    fun setPreferenceActionButtonType(buttonType: ButtonComponent) {
        isPreferenceActionButtonDoneAndNotContinue = when (buttonType) {
            is ButtonComponent.ButtonAction -> false
            is ButtonComponent.SystemAction -> true
            else -> false
        }
        if (isPreferenceActionButtonDoneAndNotContinue) {
            isPreferenceUpdateButtonEnabled.value = true
        }
    }

    /**
     * Lets the UI report its own scroll position into the same flow the calculation emits to.
     */
    fun setRailScrollIndex(scrollIndex: Int) {
        _railStateChangeScrollIndex.value = scrollIndex
    }

    fun setSignInState(preferencesScreensSignIn: SignInState) {
        _signInState.value = preferencesScreensSignIn
    }

    fun setVisibleItemsOnPreferenceRail(visibleItemsOnPreferenceRail: Int) {
        this.visibleItemsOnPreferenceRail = visibleItemsOnPreferenceRail
    }

    /**
     * Saving is skipped only in done mode and only when the rail ids still match the baseline.
     */
    fun shouldSkipSavingPreferences() = isPreferenceActionButtonDoneAndNotContinue && !hasUserChangedPreferences()

    /**
     * Does nothing when signed out; when signed in, modal sign-in shows the save screen, text
     * sign-in goes home, and any other sign-in state does nothing.
     */
    fun showSavingScreenIfNecessary(onGoToHome: () -> Unit) {
        if (authTokenProvider.isLoggedInSync()) {
            when (_signInState.value) {
                SignInState.MODAL_SIGN_IN -> {
                    loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_SAVE)
                }
                SignInState.TEXT_SIGN_IN -> {
                    onGoToHome()
                }
                else -> {}
            }
        }
    }
}
