/*
 * Builds the preference selection screen from a PreferenceScreens.SelectScreen. The screen has a
 * rail, an optional header, a body whose search-editor entries become a search box with results,
 * and a footer of action buttons. FollowYourFavouritesScreen starts the data load once and clears
 * focus whenever the keyboard closes, then hands layout to ScreenContent. ScreenContent places
 * each part in a ConstraintLayout and attaches onGloballyPositioned callbacks built from the
 * SearchViewModel to the container, rail, footer and search box. A footer action can open a login
 * bottom sheet: it stores modal content on the LoginContract, then sets a local showSheet flag,
 * and closing the sheet clears that content and resets the flag.
 */
package com.sky.sport.jalvelia.ui.screen

import android.annotation.SuppressLint

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.screen.Body
import com.sky.sport.common.domain.model.peldalio.screen.Footer
import com.sky.sport.common.domain.model.peldalio.screen.Header
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.screen.ScreenContent
import com.sky.sport.common.domain.model.peldalio.search.SearchBody
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.ui.KoinScopedPreviewProvider
import com.sky.sport.commonui.ui.button.PreferenceButtonComponent
import com.sky.sport.di.peldaLioScope
import com.sky.sport.jalvelia.button.preferenceButtonOnCallAction
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.jalvelia.data.SearchResource
import com.sky.sport.jalvelia.previewproviders.PreferencesFollowYourFavouritesParameterProvider
import com.sky.sport.jalvelia.ui.rail.railComponent.PreferencesRailComponent
import com.sky.sport.jalvelia.ui.search.SearchBoxComponent
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.SearchViewModel
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.login.LoginContract
import com.sky.sport.login.ui.LoginModalBottomSheetDialog

import kotlinx.coroutines.launch

import org.koin.compose.koinInject

/**
 * Tags applied through Modifier.testTag so UI tests can find these nodes by value; changing a
 * string breaks any test that looks it up.
 */
const val FOLLOW_YOUR_FAVOURITES_SCREEN_TAG = "FollowYourFavouritesScreenTag"
const val SEARCH_RESULTS_TITLE_TAG = "SearchResultsTitleTag"
const val SKIP_CLICKABLE_TEXT_TAG = "SkipClickableText"
const val SIGN_IN_CLICKABLE_TEXT_TAG = "SignInClickableText"
const val SEARCH_RESULTS_LAZY_COLUMN_TAG = "SearchResultsTag"

/**
 * Entry point for the screen: triggers loading, manages focus against the keyboard, and wraps
 * ScreenContent in a full-size Box that dismisses focus on tap.
 */
@Composable
fun FollowYourFavouritesScreen(
    selectScreen: PreferenceScreens.SelectScreen,
    explicitScreenViewModel: ExplicitScreenViewModel,
    onExitExplicitPreference: () -> Unit,
    onNavigateToAuthScreen: (url: String) -> Unit,
    railAnalyticsRoute: () -> String,
    analyticsContract: AnalyticsContract = koinInject(),
) {
    val searchViewModel = explicitScreenViewModel.searchViewModel
    // The constant key means the load runs once while this composable stays in composition; a new
    // selectScreen or view model passed later does not start another load.
    LaunchedEffect("key1") {
        SelectScreenDataLoader(
            searchViewModel,
            selectScreen,
            explicitScreenViewModel,
            onExitExplicitPreference,
            analyticsContract,
        ).load()
    }

    val focusManager = LocalFocusManager.current

    // Read again on every recomposition from the IME inset; when it reports hidden, focus is
    // cleared during composition, so the search field loses focus once the keyboard goes away by
    // any route.
    val isKeyboardVisible by keyboardAsState()
    if (!isKeyboardVisible) {
        focusManager.clearFocus()
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) { TapDismissFocusHandler(focusManager)(this) }
                .then(Modifier.testTag(FOLLOW_YOUR_FAVOURITES_SCREEN_TAG)),
    ) {
        ScreenContent(
            selectScreen = selectScreen,
            searchViewModel = searchViewModel,
            explicitScreenViewModel = explicitScreenViewModel,
            analyticsContract = analyticsContract,
            onExitExplicitPreference = onExitExplicitPreference,
            onNavigateToAuthScreen = onNavigateToAuthScreen,
            railAnalyticsRoute = railAnalyticsRoute,
        )
    }
}

/**
 * Lays out rail, header, body and footer in a ConstraintLayout and owns the showSheet flag that
 * controls the login bottom sheet.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun ScreenContent(
    selectScreen: PreferenceScreens.SelectScreen,
    searchViewModel: SearchViewModel,
    explicitScreenViewModel: ExplicitScreenViewModel,
    analyticsContract: AnalyticsContract,
    onExitExplicitPreference: () -> Unit,
    onNavigateToAuthScreen: (url: String) -> Unit,
    railAnalyticsRoute: () -> String,
    loginContract: LoginContract = koinInject(),
    crashReporter: CrashReporter = koinInject(),
) {
    val scrollState = rememberScrollState()
    val content = selectScreen.content
    val displayMasthead = content.masthead != null
    // Kept with remember, not rememberSaveable, so an open sheet is not restored after a
    // configuration change; it is set only by footer actions and cleared only through
    // LoginModalComponent's onDismiss.
    var showSheet by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        modifier =
            Modifier
                .then(
                    if (SkyDeviceInformation.isLandscapePhone) {
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                    } else {
                        Modifier.fillMaxSize()
                    },
                ).onGloballyPositioned(
                    ConstraintLayoutHeightListener(searchViewModel, displayMasthead),
                ),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Any nonzero IME bottom inset counts as the keyboard being open; this flag decides
            // whether the body hangs from the rail or from the header.
            val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) != 0
            // The guideline is a fraction of the layout height: on a 900dp-tall layout it sits
            // 18dp from the top when a masthead is present and 45dp when not.
            val guideline =
                if (displayMasthead) {
                    createGuidelineFromTop(.02f)
                } else {
                    createGuidelineFromTop(.05f)
                }
            val (rail, header, body, footerRef) = createRefs()

            // Composed inside the ConstraintLayout only while showSheet is true; it has no
            // constraints, since the sheet shows as its own dialog.
            if (showSheet) {
                LoginModalComponent(
                    pageViewModel = explicitScreenViewModel,
                    analyticsContract = analyticsContract,
                    loginContract = loginContract,
                    crashReporter = crashReporter,
                    onDismiss = { showSheet = false },
                    navigateToAuthScreen = onNavigateToAuthScreen,
                )
            }

            Box(
                modifier = Modifier
                    .constrainAs(rail) {
                        top.linkTo(guideline)
                    }
                    .onGloballyPositioned(RailHeightUpdater(searchViewModel)),
                contentAlignment = Alignment.Center,
            ) {
                ScreenRail(
                    pageViewModel = explicitScreenViewModel,
                    contract = analyticsContract,
                    getRailAnalyticsRoute = railAnalyticsRoute,
                )
            }

            // Shared by the header and the body so both get the same side padding
            val headerBodyModifier = Modifier.headerBodyPadding()

            // Anchored under the rail; when the header is null this Box has no content and adds no
            // height, so the body effectively starts at the rail bottom.
            Box(
                modifier = headerBodyModifier
                    .constrainAs(header) { top.linkTo(rail.bottom) },
                contentAlignment = Alignment.TopStart,
            ) {
                val headerContent = content.header
                if (headerContent != null) {
                    ScreenHeaderContent(
                        model = searchViewModel,
                        screenHeightDp = LocalConfiguration.current.screenHeightDp,
                        it = headerContent,
                        pageViewModel = explicitScreenViewModel,
                        analyticsContract = analyticsContract,
                        loginContract = loginContract,
                        navigateToAuthScreen = onNavigateToAuthScreen,
                    )
                }
            }

            Box(
                modifier =
                    headerBodyModifier
                        .fillMaxWidth()
                        .constrainAs(body) {
                            // The header is hidden while the keyboard is open
                            if (isKeyboardVisible) {
                                top.linkTo(rail.bottom)
                            } else {
                                top.linkTo(header.bottom)
                            }
                        },
                contentAlignment = Alignment.TopCenter,
            ) {
                // A null body leaves the Box empty, so no search box or results are drawn.
                val bodyContent = content.body
                if (bodyContent != null) {
                    ScreenBodyContent(searchViewModel, bodyContent)
                }
            }

            // Side padding is 24dp on expanded screens and 16dp otherwise, and bottom padding is
            // 40dp on tablets and 20dp otherwise; the footer is linked to the parent bottom so it
            // stays pinned as header and body change.
            if (!SkyDeviceInformation.isLandscapePhone) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = if (SkyDeviceInformation.isExpandedScreen) 24.dp else 16.dp,
                                end = if (SkyDeviceInformation.isExpandedScreen) 24.dp else 16.dp,
                                bottom = if (SkyDeviceInformation.isTablet) 40.dp else 20.dp,
                            ).constrainAs(footerRef) {
                                bottom.linkTo(parent.bottom)
                            }.onGloballyPositioned(FooterHeightUpdater(searchViewModel)),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    FooterAction(
                        model = explicitScreenViewModel,
                        footer = content.footer,
                        onLoginModalUpdated = { modalContent ->
                            loginContract.setModalContent(modalContent)
                            showSheet = true
                        },
                        onDismissAction = onExitExplicitPreference,
                    )
                }
            }
        }

        // On landscape phones the footer goes after the ConstraintLayout in the scrolling column,
        // with the same callbacks as the pinned footer so behaviour matches.
        if (SkyDeviceInformation.isLandscapePhone) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 20.dp),
                contentAlignment = Alignment.BottomCenter,
            ) {
                FooterAction(
                    model = explicitScreenViewModel,
                    footer = content.footer,
                    onLoginModalUpdated = { modalContent ->
                        loginContract.setModalContent(modalContent)
                        showSheet = true
                    },
                    onDismissAction = onExitExplicitPreference,
                )
            }
        }
    }
}

/**
 * Renders a PreferenceButtonComponent for each button-type footer item, all enabled or disabled
 * together by the view model's preference-update flag.
 */
@Composable
fun FooterAction(
    model: ExplicitScreenViewModel,
    footer: Footer,
    onLoginModalUpdated: (ModalContent) -> Unit,
    onDismissAction: () -> Unit,
) {
    // The flow is obtained once inside remember with no key, so a different model passed later
    // keeps collecting the first model's flow.
    val preferenceState = remember { model.isPreferenceUpdateButtonEnabled() }.collectAsStateWithLifecycle()

    footer.items.forEach { footerItem ->
        model.setPreferenceActionButtonType(footerItem)
        // Only ButtonAction and SystemAction get a button; any other footer item type renders
        // nothing.
        if (footerItem is ButtonComponent.ButtonAction || footerItem is ButtonComponent.SystemAction) {
            // The else branch is required for the when to be exhaustive but is never reached after
            // the type check above.
            val itemText =
                when (footerItem) {
                    is ButtonComponent.ButtonAction -> footerItem.text
                    is ButtonComponent.SystemAction -> footerItem.text
                    else -> ""
                }
            val preferenceUIState = preferenceState.value
            // Every button reads the same enabled value, so one false state disables the whole
            // footer.
            PreferenceButtonComponent(
                buttonText = itemText,
                onCallAction = {
                    preferenceButtonOnCallAction(footerItem, null, model, onLoginModalUpdated, onDismissAction)
                },
                enabled = preferenceUIState,
                modifier = Modifier,
            )
        }
    }
}

/**
 * Wraps LoginModalBottomSheetDialog, wiring its positional callbacks to dismiss tracking, closing,
 * sign-in and logout against the LoginContract.
 */
@Composable
fun LoginModalComponent(
    pageViewModel: ExplicitScreenViewModel,
    analyticsContract: AnalyticsContract,
    loginContract: LoginContract,
    crashReporter: CrashReporter,
    onDismiss: () -> Unit,
    navigateToAuthScreen: (url: String) -> Unit,
) {
    // Closing clears the contract's modal content first and then calls onDismiss, which resets
    // showSheet in ScreenContent; callers that only clear content leave the flag unchanged.
    val onCloseCallback = { loginContract.clearModalContent() }
    val modalDialogOnDismiss = {
        onCloseCallback()
        onDismiss()
    }
    val modalContent = loginContract.modalContent
    // By position, the callbacks passed are: tracking only; tracking then close; tracking then
    // close; sign-in actions with false; close then logout; sign-in actions with true.
    LoginModalBottomSheetDialog(
        modalContent,
        { analytics ->
            sendModalTrackingOnDismiss(analytics, loginContract, analyticsContract)
        },
        { analytics ->
            sendModalTrackingOnDismiss(analytics, loginContract, analyticsContract)
            // Tracking runs before closing because sendModalTrackingOnDismiss reads modal content
            // that modalDialogOnDismiss clears.
            modalDialogOnDismiss()
        },
        { analytics ->
            sendModalTrackingOnDismiss(analytics, loginContract, analyticsContract)
            modalDialogOnDismiss()
        },
        signInModalActions(onDismiss, analyticsContract, loginContract, onCloseCallback, pageViewModel, navigateToAuthScreen, false),
        { analytics ->
            modalDialogOnDismiss()
            // Closing first clears the modal content before the logout request starts; component
            // and eventType come from the analytics object passed in by the dialog.
            loginContract.onLogout(analytics.component, analytics.eventType, spsTokenClearer(crashReporter))
        },
        signInModalActions(onDismiss, analyticsContract, loginContract, onCloseCallback, pageViewModel, navigateToAuthScreen, true),
    )
}

/**
 * Shows the view model's rail items as a non-selectable rail and reports scroll position and
 * visible items back to the view model.
 */
@Composable
fun ScreenRail(
    pageViewModel: ExplicitScreenViewModel,
    contract: AnalyticsContract,
    getRailAnalyticsRoute: () -> String,
) {
    // Both values are collected with lifecycle awareness, so the rail updates from the view
    // model's flows only while the lifecycle is at least started.
    val railItems = pageViewModel.railItems.collectAsStateWithLifecycle().value
    val railStateScrollIndex = pageViewModel.railStateChangeScrollIndex.collectAsStateWithLifecycle().value
    PreferencesRailComponent(
        selectable = false,
        railAnalyticsRoute = getRailAnalyticsRoute,
        components = railItems,
        scrollTargetIndex = railStateScrollIndex,
        onLastItemScroll = pageViewModel::setRailScrollIndex,
        onVisibleItemsChanged = pageViewModel::setVisibleItemsOnPreferenceRail,
        analyticsContract = contract,
    )
}

/**
 * Shows the header only while the keyboard is closed, fading in over 100ms and shrinking out over
 * 100ms, so the search area gains room when typing.
 */
@Composable
fun ScreenHeaderContent(
    model: SearchViewModel,
    screenHeightDp: Int,
    it: Header,
    pageViewModel: ExplicitScreenViewModel,
    analyticsContract: AnalyticsContract,
    loginContract: LoginContract,
    navigateToAuthScreen: (url: String) -> Unit,
) {
    val isKbVisible = WindowInsets.ime.getBottom(LocalDensity.current) != 0
    AnimatedVisibility(
        visible = isKbVisible.not(),
        enter = fadeIn(animationSpec = tween(100)),
        exit = shrinkVertically(animationSpec = tween(100)),
    ) {
        // HeaderContentAnimation is rebuilt on every recomposition and invoked with the
        // AnimatedVisibility scope as receiver, so its content can use that scope.
        with(HeaderContentAnimation(model, it, screenHeightDp, loginContract, analyticsContract, navigateToAuthScreen, pageViewModel)) {
            this@AnimatedVisibility.invoke()
        }
    }
}

/**
 * Renders only SearchEditorMaster entries of the body, each as a search box followed by its
 * results; all other entry types, including Popular, draw nothing here.
 */
@Composable
fun ScreenBodyContent(
    model: SearchViewModel,
    body: Body,
) {
    // Collected once outside the loop, so every search editor in the body would show the same
    // result state.
    val searchState = model.searchResults.collectAsStateWithLifecycle()
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        body.items.forEach { bodyItem ->
            when (bodyItem) {
                is SearchBody.SearchEditorMaster -> {
                    // Typing filters through the view model and clearing resets the search; the
                    // results below react only through the collected searchResults flow.
                    SearchBoxComponent(
                        hintText = bodyItem.text,
                        onUpdateSearchTerm = { model.filterBySearchTerm(it) },
                        onClearSearchBox = { model.clearSearch() },
                        modifier =
                            Modifier
                                .wrapContentHeight()
                                .onGloballyPositioned(
                                    SearchLayoutHeightListener(model, 0),
                                ),
                    )

                    val isKeyboardShowing = WindowInsets.ime.getBottom(LocalDensity.current) != 0
                    val isTablet = SkyDeviceInformation.isTablet
                    // The cap on the result list depends on keyboard state, landscape-phone layout
                    // and tablet size, so it is recomputed whenever the IME inset changes.
                    val maxHeight =
                        model.searchResultsMaxHeight(
                            isKeyboardShowing,
                            SkyDeviceInformation.isLandscapePhone,
                            isTablet,
                        )
                    SearchResults(
                        noResult = bodyItem.noResultsText,
                        searchResults = searchState.value,
                        onClick = { searchListItem -> model.toggleItemSelectionState(searchListItem) },
                        lazyColumnMaxHeight = maxHeight,
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Shows a no-results line, or a title plus a bordered scrolling list, depending on the search
 * state; any other SearchResource state draws nothing.
 */
@Composable
fun SearchResults(
    noResult: String,
    searchResults: SearchResource,
    onClick: (item: SearchListItem) -> Unit,
    lazyColumnMaxHeight: Int,
) {
    val focusManager = LocalFocusManager.current
    when (searchResults) {
        is SearchResource.ErrorNoResults -> {
            // The two strings are joined with nothing between them: noResult "No results for " and
            // term "abc" give "No results for abc", so any spacing must come from noResult.
            Text(
                text = "$noResult${searchResults.searchTerm}",
                modifier =
                    Modifier
                        .padding(top = 24.dp)
                        .then(
                            Modifier.testTag(
                                SEARCH_RESULTS_TITLE_TAG,
                            ),
                        ),
                style =
                    SkyTheme.typography.body4.copy(
                        color = SkyTheme.skyColors.generalBoxResultsTitle,
                        fontWeight = FontWeight.Medium,
                    ),
            )
        }

        is SearchResource.Success -> {
            Text(
                text = searchResults.title,
                modifier =
                    Modifier
                        .padding(top = 24.dp, bottom = 10.dp)
                        .then(Modifier.testTag(SEARCH_RESULTS_TITLE_TAG)),
                style =
                    SkyTheme.typography.body4.copy(
                        color = SkyTheme.skyColors.generalBoxResultsTitle,
                        fontWeight = FontWeight.Medium,
                    ),
            )

            val listState = rememberLazyListState()
            // Checked on each recomposition, so starting to scroll the list clears focus and the
            // keyboard closes.
            if (listState.isScrollInProgress) {
                focusManager.clearFocus()
            }
            // The height grows with content from 0 up to lazyColumnMaxHeight in dp; with 300 the
            // list stops growing at 300dp and scrolls beyond that.
            LazyColumn(
                modifier =
                    Modifier
                        .heightIn(
                            min = 0.dp,
                            max = lazyColumnMaxHeight.dp,
                        ).wrapContentHeight()
                        .clip(RoundedCornerShape(8.dp))
                        .shadow(1.dp, shape = RoundedCornerShape(1.dp))
                        .border(
                            1.dp,
                            color = SkyTheme.skyColors.generalBoxBackground,
                            shape = RoundedCornerShape(8.dp),
                        ).background(SkyTheme.skyColors.generalBoxBackground)
                        .then(
                            Modifier.testTag(
                                SEARCH_RESULTS_LAZY_COLUMN_TAG,
                            ),
                        ),
                state = listState,
                content = {
                    item {
                        // The whole result set is drawn inside one lazy item, so the LazyColumn
                        // scrolls it as a single block rather than composing rows one by one.
                        with(SearchResultItemsContent(searchResults, onClick)) { this@item.invoke() }
                    }
                },
            )
        }

        else -> {}
    }
}

/**
 * Applies a single colour span to the whole text; it adds no click annotation, so any click
 * handling has to be attached by the caller.
 */
@Composable
fun buildClickableTextString(text: String): AnnotatedString =
    buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = SkyTheme.skyColors.searchItemIconBackground,
            ),
        ) {
            append(text)
        }
    }

/**
 * Returns the first SearchEditorMaster in the body; it returns null when the body is null or holds
 * none, and Popular and all other entries are skipped.
 */
internal fun getMasterDataListFromScreenContent(screenContent: ScreenContent): SearchBody.SearchEditorMaster? =
    screenContent.body?.let { body ->
        body.items
            .firstNotNullOfOrNull {
                when (it) {
                    is SearchBody.Popular -> null
                    is SearchBody.SearchEditorMaster -> it
                    else -> null
                }
            }
    }

/**
 * Mirror of the lookup above: returns the first Popular entry, or null when the body is null or
 * contains none.
 */
internal fun getPopularDataListFromScreenContent(screenContent: ScreenContent): SearchBody.Popular? =
    screenContent.body?.let { body ->
        body.items
            .firstNotNullOfOrNull {
                when (it) {
                    is SearchBody.Popular -> it
                    is SearchBody.SearchEditorMaster -> null
                    else -> null
                }
            }
    }

/**
 * Preview on a 412x915dp device in landscape at 420dpi, using the PeldaLioKoinPreviewSetup module
 * set.
 */
@Preview(
    device =
        "spec:width = 412dp, height = 915dp, orientation = landscape, " +
            "dpi = 420",
    showSystemUi = true,
)
@Composable
internal fun PreviewFollowYourFavouritesScreenExpanded(
    @PreviewParameter(provider = PreferencesFollowYourFavouritesParameterProvider::class)
    screen: PreferenceScreens.SelectScreen,
) {
    KoinScopedPreviewProvider(
        appDeclaration = PeldaLioKoinPreviewSetup,
        scopeId = "explicit_prefs",
        qualifier = peldaLioScope,
    ) {
        PreviewFollowYourFavouritesGlobalContent(screen = screen)
    }
}

/**
 * Preview on a 1280x800dp reference tablet at 240dpi with the alternate Koin preview setup.
 */
@Preview(
    device = "spec:id=reference_tablet,shape=Normal,width=1280,height=800,unit=dp,dpi=240",
)
@Composable
internal fun PreviewFollowYourFavouritesScreenTablet(
    @PreviewParameter(provider = PreferencesFollowYourFavouritesParameterProvider::class)
    screen: PreferenceScreens.SelectScreen,
) {
    KoinScopedPreviewProvider(
        appDeclaration = PeldaLioKoinPreviewSetupAlt,
        scopeId = "explicit_prefs",
        qualifier = peldaLioScope,
    ) {
        // PreviewFollowYourFavouritesSkyGlobal returns a composable lambda, which is invoked here
        // to emit its content.
        PreviewFollowYourFavouritesSkyGlobal(screen = screen)()
    }
}

/**
 * Default-device preview whose Koin modules come from koinPreviewModulesConfigurer.
 */
@Preview
@Composable
private fun PreviewFollowYourFavouritesScreen(
    @PreviewParameter(provider = PreferencesFollowYourFavouritesParameterProvider::class)
    screen: PreferenceScreens.SelectScreen,
) {
    KoinScopedPreviewProvider(
        appDeclaration = koinPreviewModulesConfigurer(),
        scopeId = "explicit_prefs",
        qualifier = peldaLioScope,
    ) {
        PreviewFollowYourFavouritesGlobalContent(screen = screen)
    }
}

/**
 * Horizontal padding shared by header and body: 240dp each side on landscape tablets, 120dp on
 * portrait tablets, 60dp on other expanded screens, and 16dp otherwise.
 */
@Composable
private fun Modifier.headerBodyPadding(): Modifier =
    if (SkyDeviceInformation.isExpandedScreen) {
        this
            .run {
                if (SkyDeviceInformation.isTablet && Layout.isLandscape) {
                    padding(start = 240.dp, end = 240.dp)
                } else if (SkyDeviceInformation.isTablet && !Layout.isLandscape) {
                    padding(start = 120.dp, end = 120.dp)
                } else {
                    padding(start = 60.dp, end = 60.dp)
                }
            }
    } else {
        this.padding(start = 16.dp, end = 16.dp)
    }

/**
 * Wraps the current IME inset check in a State that rememberUpdatedState refreshes on each
 * recomposition; insets are not negative, so > 0 matches the != 0 checks used elsewhere.
 */
@Composable
private fun keyboardAsState(): State<Boolean> =
    rememberUpdatedState(
        WindowInsets.ime.getBottom(LocalDensity.current) > 0,
    )

/**
 * Sends a "dismiss" modal page view only when there is modal content, the dialog supplied
 * analytics, and the contract identifies the actions as a login modal.
 */
fun sendModalTrackingOnDismiss(
    analytics: Analytics?,
    loginContract: LoginContract,
    analyticsContract: AnalyticsContract,
) {
    val content = loginContract.modalContent
    // Null actions are filtered out before the login-modal check; if content was already cleared
    // by a close, nothing is sent.
    if (content != null && analytics != null && loginContract.isLoginModal(content.actions.filterNotNull())) {
        analyticsContract.sendModalPageViewOnSubItemClick("dismiss", analytics)
    }
}
