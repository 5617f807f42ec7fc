/*
 * Builds the follow-favourites preference screen. The container reads the current screen id from
 * explicitScreenViewModel and uses it to pick both the header and the top padding. On the select
 * screen, the header is either a masthead taken from the view model's default screen (when an
 * entity screen is given) or a back-icon row from the top app bar state manager. Every screen id
 * then renders inside the same PreferenceScreenComponent. ScreenMastHead draws the masthead items;
 * its skip link calls back into the container, which first sends skip analytics through
 * handleOnboardingSkipAnalytics and then exits. navigationHeaderThemes supplies the fixed theme
 * pair that replaces the state manager header's theme.
 */
package com.sky.sport.coreui.ui.followFavourites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.TopAppBarStateManager
import com.sky.sport.common.domain.TopAppBarStateManagerImpl
import com.sky.sport.common.domain.model.peldalio.screen.Masthead
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.screen.PrefsHeaderType
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.ui.masthead.MastheadBackgroundStatic
import com.sky.sport.coreui.ui.topAppBar.ReturnNavIconOrNull
import com.sky.sport.jalvelia.ui.screen.buildClickableTextString
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.ui.hasNestedContentOrNavigationOrIsArticle
import com.sky.sport.screenui.ui.explicitPeferences.PreferenceScreenComponent
import org.koin.compose.koinInject

/**
 * Hosts the preference flow. A header is drawn only when the current id is
 * PREFERENCE_SCREEN_SELECT. Only PREFERENCE_SCREEN_MANAGE gets topPadding on the content box. Any
 * other id gets neither a header nor top padding.
 */
@Suppress("LongParameterList")
@Composable
fun FollowFavouritesContainer(
    topPadding: Dp,
    appNavigationViewModel: AppNavigationViewModel,
    explicitScreenViewModel: ExplicitScreenViewModel,
    managePreferencesViewModel: ManagePreferencesViewModel,
    setupPreferencesUrl: String,
    onExitExplicitPreference: () -> Unit,
    onBack: () -> Unit,
    onNavigateToAuthScreen: (String) -> Unit,
    railAnalyticsRoute: () -> String,
    modifier: Modifier = Modifier,
    topAppBarStateManager: TopAppBarStateManager = TopAppBarStateManagerImpl,
    analyticsContract: AnalyticsContract = koinInject(),
    entityPreferenceScreen: EntityPreferenceScreen? = null
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Reading the id as state makes the header choice and the box padding recompose whenever
        // the view model switches screens.
        val currentScreenId = explicitScreenViewModel.currentScreenId.collectAsStateWithLifecycle().value
        if (currentScreenId == PreferenceScreenId.PREFERENCE_SCREEN_SELECT) {
            // With an entity screen, the masthead appears only if the default screen is a
            // SelectScreen whose content and masthead are both non-null. In every other case
            // nothing is drawn above the content.
            if (entityPreferenceScreen != null) {
                val screenModel = explicitScreenViewModel.defaultScreen.collectAsStateWithLifecycle().value
                (screenModel as? PreferenceScreens.SelectScreen)
                    ?.content
                    ?.masthead
                    ?.let {
                        // Skip analytics are sent before onExitExplicitPreference, so the event is
                        // reported before the flow is left.
                        ScreenMastHead(it, onNavigateUp = { analytics ->
                            handleOnboardingSkipAnalytics(analyticsContract, analytics)
                            onExitExplicitPreference()
                        })
                    }
            } else {
                // The returned header keeps its other fields but always takes the fixed themes
                // from navigationHeaderThemes. If the manager returns null, the row below holds
                // only the spacer.
                val preferencesTopBarHeader = topAppBarStateManager
                    .returnExplicitPreferencesHeader(appNavigationViewModel.isExplicitPreferencesScreen())
                    ?.copy(theme = navigationHeaderThemes())

                // Top padding is never less than 48dp on tablets or 64dp on phones. For example, a
                // phone with topPadding 30dp gets max(64, 30) = 64dp, and one with 80dp gets 80dp.
                Row(
                    modifier = Modifier
                        .padding(
                            start = if (SkyDeviceInformation.isTablet) 16.dp else 8.dp,
                            top = if (SkyDeviceInformation.isTablet) max(48.dp, topPadding)
                            else max(64.dp, topPadding)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The header only decides whether the nav icon is composed at all. None of its
                    // contents are passed to ReturnNavIconOrNull, which gets only the
                    // navigation-state flag and onBack.
                    preferencesTopBarHeader?.let {
                        ReturnNavIconOrNull(
                            hasNestedContentOrNavigationOrIsArticle(appNavigationViewModel),
                            onBack
                        )
                    }
                    // The weighted spacer takes the row's leftover width, keeping the icon at the
                    // start edge.
                    Spacer(Modifier.weight(1f))
                }
            }
        }

        // Only the manage screen is offset by topPadding here. The select screen's header row
        // already applies its own top padding.
        Box(
            modifier = when (currentScreenId) {
                PreferenceScreenId.PREFERENCE_SCREEN_MANAGE -> {
                    Modifier
                        .fillMaxSize()
                        .padding(top = topPadding)
                }
                else -> {
                    Modifier.fillMaxSize()
                }
            }
        ) {
            // One component renders every preference screen. setupPreferencesUrl is passed through
            // as url.
            PreferenceScreenComponent(
                url = setupPreferencesUrl,
                explicitScreenViewModel = explicitScreenViewModel,
                managePreferencesViewModel = managePreferencesViewModel,
                onBack = onBack,
                onExitExplicitPreference = onExitExplicitPreference,
                onNavigateToAuthScreen = onNavigateToAuthScreen,
                railAnalyticsRoute = railAnalyticsRoute,
                screen = entityPreferenceScreen
            )
        }
    }
}

/**
 * Draws each masthead item in one shared Box, so the items overlap rather than stack. An item with
 * a null type, or a type other than logo or skip, draws nothing. The logo is drawn only when
 * showLogo is exactly true, and the skip link only when its text is non-null. Clicking skip passes
 * that item's own analytics, which may be null, to onNavigateUp.
 */
@Composable
fun ScreenMastHead(
    masthead: Masthead,
    onNavigateUp: (Analytics?) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        masthead.items.forEach { header ->
            header.type?.let { prefsHeaderType ->
                when (prefsHeaderType) {
                    PrefsHeaderType.PreferencesLogo -> {
                        if (header.showLogo == true) {
                            MastheadBackgroundStatic()
                        }
                    }

                    PrefsHeaderType.PreferencesSkip -> {
                        // The skip link sits at the bottom end, over anything drawn earlier in the
                        // Box. Merging descendants makes accessibility services read it as one
                        // node described as the text followed by " button".
                        header.text?.let { text ->
                            ClickableText(
                                text = buildClickableTextString(text),
                                modifier = Modifier
                                    .padding(
                                        end = if (SkyDeviceInformation.isTablet) 24.dp else 16.dp,
                                        bottom = 24.dp
                                    )
                                    .align(Alignment.BottomEnd)
                                    .semantics(mergeDescendants = true) { contentDescription = "$text button" },
                                style = SkyTheme.typography.button,
                                onClick = { onNavigateUp(header.analytics) }
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Builds the skip-click tracking string and sends it together with the analytics object, even when
 * that object is null. The from part falls back to a fixed onboarding page name when analytics or
 * its local pageName is null; the to part is always the home news page. For example, pageName "P"
 * yields "click|skip|followables|from:P|to:SportApp:Home:News".
 */
private fun handleOnboardingSkipAnalytics(analyticsContract: AnalyticsContract, analytics: Analytics?) {

    val from = analytics?.local?.pageName ?: "SportApp:Followables:Follow Your Favourites:Onboarding"
    val to = "SportApp:Home:News"
    analyticsContract.sendTrackOnboardingSkipButtonClicked(
        analytics,
        "click|skip|followables|from:" +
                from +
                "|to:" +
                to
    )
}

/**
 * Returns two header themes with fixed colours. Each hex literal is parsed to a Color and written
 * back through colorToString, so the stored strings take whatever format that extension produces.
 * The second theme uses white text and the first uses the same blue as its background.
 */
fun navigationHeaderThemes(): NavigationHeaderThemes =
    NavigationHeaderThemes(
        NavigationHeaderTheme(
            backgroundColor = BackgroundColor.SolidBackgroundColor("#003CDF".stringToColor().colorToString()),
            backIconBackgroundColor = "#003CDF0F".stringToColor().colorToString(),
            textColor = "#003CDF".stringToColor().colorToString()
        ),
        NavigationHeaderTheme(
            backgroundColor = BackgroundColor.SolidBackgroundColor("#00071B".stringToColor().colorToString()),
            backIconBackgroundColor = "#F5F7FF1F".stringToColor().colorToString(),
            textColor = Color.White.colorToString()
        )
    )
