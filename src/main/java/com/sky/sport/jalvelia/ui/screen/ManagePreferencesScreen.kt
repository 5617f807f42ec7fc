/*
 * Shows a screen where the user reviews and edits a list of preference items, driven by a state
 * flow from ManagePreferencesViewModel that is seeded once with the incoming ManageScreen data.
 * The composable draws a title, a scrolling list of SearchItemComponent rows whose clicks go back
 * to that view model, a clickable add text and a done button. Screen changes are left to
 * ExplicitScreenViewModel through handleAddButtonClick and handleDoneButtonClick. The done path
 * either hands the selected items to the save screen or calls the exit callback. Three previews
 * render the screen inside a Koin scope at default, landscape and tablet sizes.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.commonui.ui.KoinScopedPreviewProvider
import com.sky.sport.commonui.ui.button.PreferenceButtonComponent
import com.sky.sport.di.peldaLioScope
import com.sky.sport.explicitprefsui.R
import com.sky.sport.jalvelia.previewproviders.PreferencesManageParameterProvider
import com.sky.sport.jalvelia.ui.search.SearchItemComponent
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.group.theme.R as ThemeR
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import java.util.Locale
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Applied through testTag to the add text so UI tests can find it by this string.
 */
const val ADD_CLICKABLE_TEXT_TAG = "AddClickableText"

/**
 * Nothing is drawn until the collected state has at least one entity, so the screen stays blank
 * before setInitialData fills the state and whenever the entity list is empty. The done button is
 * hidden in those cases too.
 */
@Composable
fun ManagePreferencesScreen(
    manageScreenData: PreferenceScreens.ManageScreen,
    explicitScreenViewModel: ExplicitScreenViewModel,
    managePreferencesViewModel: ManagePreferencesViewModel,
    onExitExplicitPreference: () -> Unit,
    analytics: AnalyticsContract? = koinInject<AnalyticsContract>(),
) {
    val state by managePreferencesViewModel.managePrefsScreenUI.collectAsStateWithLifecycle()
    // The constant key makes this run only once, when the screen enters composition. If a later
    // recomposition passes a different manageScreenData, the view model is not reseeded.
    LaunchedEffect(key1 = "key1") {
        managePreferencesViewModel.setInitialData(manageScreenData)
    }
    // Horizontal inset is 92dp on expanded screens and 16dp otherwise. The top inset drops from
    // 76dp to 8dp on landscape phones.
    val screenPadding = if (SkyDeviceInformation.isExpandedScreen) 92.dp else 16.dp
    val screenTopPadding = if (SkyDeviceInformation.isLandscapePhone) 8.dp else 76.dp
    if (state.entities.isNotEmpty()) {
        // Local snapshot of the state read during this composition; the list, texts and button all
        // read from it.
        val screenData = state
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = screenPadding, top = screenTopPadding, end = screenPadding),
        ) {
            // Caps the column at 80% or 90% of the Box height, which leaves the bottom of the Box
            // for the done button. For example, in an 800dp-tall Box on an expanded screen the
            // column gets at most 640dp.
            val maxHeightFraction = if (SkyDeviceInformation.isExpandedScreen) 0.8f else 0.9f
            Column(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(maxHeightFraction),
            ) {
                // The title is upper-cased with the device's default locale and cut to one line at
                // 24sp.
                Text(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = screenData.title.uppercase(Locale.getDefault()),
                    color = SkyTheme.skyColors.generalBoxResultsTitle,
                    style = SkyTheme.typography.headline5.copy(
                        fontFamily = FontFamily(Font(ThemeR.font.ssportsd_regular, FontWeight.Normal)),
                    ),
                    fontSize = 24.sp,
                    maxLines = 1,
                )
                // Scrolling list of options
                LazyColumn(
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(weight = .8f, fill = false)
                        .clip(RoundedCornerShape(8.dp))
                        .shadow(elevation = 1.dp, shape = RoundedCornerShape(1.dp), clip = false)
                        .border(
                            width = 1.dp,
                            color = SkyTheme.skyColors.generalBoxBackground,
                            RoundedCornerShape(8.dp),
                        )
                        .background(
                            SkyTheme.skyColors.generalBoxBackground,
                        ),
                    contentPadding = PaddingValues(vertical = 8.dp),
                ) {
                    // Items are keyed by position, not by identity, so any saved item state
                    // follows the index if the list is reordered. contentType groups rows by
                    // runtime class name, so compositions are reused only between items of the
                    // same class. The full list size is passed as count, next to each row's index.
                    itemsIndexed(
                        items = screenData.entities,
                        key = { index, _ -> index },
                        contentType = { _, item -> item::class.simpleName },
                    ) { index, item ->
                        SearchItemComponent(
                            searchItem = item,
                            index = index,
                            count = screenData.entities.size,
                            onClick = { selectedItem ->
                                managePreferencesViewModel.onItemClick(selectedItem)
                            },
                        )
                    }
                }
                // Clickable add text, placed outside of the scrolling list
                val addText = buildAnnotatedString {
                    // The whole add label is drawn in searchItemIconBackground; it has a single
                    // span, so any tap on it counts as one action.
                    withStyle(
                        style = SpanStyle(color = SkyTheme.skyColors.searchItemIconBackground),
                    ) {
                        append(text = screenData.addText)
                    }
                }
                val topPadding = if (SkyDeviceInformation.isExpandedScreen) 8.dp else 24.dp
                // The accessibility label joins addText and the resource string directly, with no
                // separator added here.
                val contentDescription = screenData.addText + stringResource(id = R.string.clickable_text_action_description)
                // The character offset given to onClick is ignored, so a tap anywhere on the text
                // triggers the add action.
                ClickableText(
                    text = addText,
                    onClick = { handleAddButtonClick(explicitScreenViewModel = explicitScreenViewModel) },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = topPadding)
                        .semantics {
                            // Replaces the description screen readers would otherwise take from
                            // the visible text with the combined label built above.
                            this.contentDescription = contentDescription
                        }
                        .testTag(ADD_CLICKABLE_TEXT_TAG),
                    style = SkyTheme.typography.button,
                )
            }
            // A child of the Box, not the Column, and aligned to its bottom centre, so it stays
            // fixed while the list scrolls. Its bottom margin is 40dp on tablets and 20dp
            // elsewhere.
            PreferenceButtonComponent(
                buttonText = screenData.doneText,
                onCallAction = {
                    handleDoneButtonClick(
                        managePreferencesViewModel,
                        explicitScreenViewModel = explicitScreenViewModel,
                        onExitExplicitPreference = onExitExplicitPreference,
                    )
                },
                enabled = true,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = if (SkyDeviceInformation.isExpandedScreen) 24.dp else 0.dp,
                        end = if (SkyDeviceInformation.isExpandedScreen) 24.dp else 0.dp,
                        bottom = if (SkyDeviceInformation.isTablet) 40.dp else 20.dp,
                    ),
            )
        }
    }
}

/**
 * Navigation is driven by ExplicitScreenViewModel, so the add action only asks it to load the
 * select screen.
 */
internal fun handleAddButtonClick(explicitScreenViewModel: ExplicitScreenViewModel) {
    explicitScreenViewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_SELECT)
}


/**
 * Reads the view model's current value at click time rather than the snapshot the screen was
 * composed with. Because of that, a change made just before the tap is still seen.
 */
internal fun handleDoneButtonClick(
    managePreferencesViewModel: ManagePreferencesViewModel,
    explicitScreenViewModel: ExplicitScreenViewModel,
    onExitExplicitPreference: () -> Unit,
) {
    // Only a change to the backing data leads to the save screen; otherwise the flow exits without
    // saving.
    if (managePreferencesViewModel.managePrefsScreenUI.value.hasUserChangedBackingData) {
        // Must be assigned before loadScreenById, so the selection is already in place when the
        // save screen is requested.
        explicitScreenViewModel.itemsForSavingFromManagePreferences = managePreferencesViewModel.getSelectedItems()
        explicitScreenViewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_SAVE)
    } else {
        onExitExplicitPreference()
    }
}

/**
 * Renders the screen with items from PreferencesManageParameterProvider inside the
 * "explicit_prefs" Koin scope on peldaLioScope. This lets koinViewModel resolve both view models.
 * The exit callback does nothing.
 */
@Composable
@Preview
internal fun PreviewManagePreferencesScreen(
    @PreviewParameter(PreferencesManageParameterProvider::class) screen: PreferenceScreens.ManageScreen,
) {
    KoinScopedPreviewProvider({ }, "explicit_prefs", peldaLioScope, true) {
        ManagePreferencesScreen(
            manageScreenData = screen,
            explicitScreenViewModel = koinViewModel(),
            managePreferencesViewModel = koinViewModel(),
            onExitExplicitPreference = {},
        )
    }
}

/**
 * Same setup as the default preview, on a 412 by 915dp device spec in landscape orientation.
 */
@Composable
@Preview(device = "spec:width = 412dp, height = 915dp, orientation = landscape, dpi = 420")
internal fun PreviewManagePreferencesScreenExpanded(
    @PreviewParameter(PreferencesManageParameterProvider::class) screen: PreferenceScreens.ManageScreen,
) {
    KoinScopedPreviewProvider({ }, "explicit_prefs", peldaLioScope, true) {
        ManagePreferencesScreen(
            manageScreenData = screen,
            explicitScreenViewModel = koinViewModel(),
            managePreferencesViewModel = koinViewModel(),
            onExitExplicitPreference = {},
        )
    }
}

/**
 * Same setup as the default preview, on a 1280 by 800dp reference tablet at 240dpi.
 */
@Composable
@Preview(device = "spec:id=reference_tablet,shape=Normal,width=1280,height=800,unit=dp,dpi=240")
internal fun PreviewManagePreferencesScreenTablet(
    @PreviewParameter(PreferencesManageParameterProvider::class) screen: PreferenceScreens.ManageScreen,
) {
    KoinScopedPreviewProvider({ }, "explicit_prefs", peldaLioScope, true) {
        ManagePreferencesScreen(
            manageScreenData = screen,
            explicitScreenViewModel = koinViewModel(),
            managePreferencesViewModel = koinViewModel(),
            onExitExplicitPreference = {},
        )
    }
}
