/*
 * Shows a centred title, spinner and subtitle while a preference save is requested, then moves on
 * to home. On first composition a single coroutine asks ExplicitScreenViewModel to send the
 * preference update. It passes a callback that reports the saved-followables analytics and records
 * a hash-based marker plus the analytics object on PreferenceUpdateSuccessUseCase. Once that call
 * returns, the coroutine sends a page-view event, waits one second and calls onGoToHome. Spacing
 * and sizes change with SkyDeviceInformation flags for expanded screens, landscape phones and
 * tablets. Three previews render the screen on phone, landscape and tablet devices.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.commonui.ui.KoinScopedPreviewProvider
import com.sky.sport.di.peldaLioScope
import com.sky.sport.jalvelia.previewproviders.PreferencesSavingParameterProvider
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.group.theme.R
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * UI tests can find the title, subtitle and spinner nodes by these tags, so the strings must match
 * exactly.
 */
const val LOADING_TITLE_TEST_TAG = "LoadingTitleMessage"

const val LOADING_SUB_TITLE_TEST_TAG = "LoadingSubTitleMessage"

const val LOADING_SPINNER_TEST_TAG = "LoadingSpinner"

@Composable
fun LoadingScreen(
    saveScreenData: PreferenceScreens.SaveScreen,
    explicitScreenViewModel: ExplicitScreenViewModel,
    onGoToHome: () -> Unit,
    analyticsContract: AnalyticsContract = koinInject(),
    preferenceUpdateSuccessUseCase: PreferenceUpdateSuccessUseCase = koinInject()
) {
    // Keyed on Unit, so the effect starts once when the screen enters composition and is not
    // restarted on recomposition; leaving composition cancels it, pending delay and navigation
    // included.
    LaunchedEffect(Unit) {
        explicitScreenViewModel.onUpdatePreferenceRequest { analytics ->
            analyticsContract.sendTrackFollowablesSaved(analytics)
            // The marker is the analytics object's hash code as a decimal string, so a hash of -42
            // becomes "-42"; equal analytics objects give the same marker.
            preferenceUpdateSuccessUseCase.set(analytics.hashCode().toString())
            preferenceUpdateSuccessUseCase.analytics = analytics
        }
        analyticsContract.sendTrackingPageViewOnNavigate(saveScreenData.analytics)
        // Keeps the loading screen visible for at least one second after the update request and
        // page-view event before navigating away.
        delay(1000)
        onGoToHome()
    }
    // first() throws NoSuchElementException when items is empty, so the save screen needs at least
    // one item; only the first item's title and subtitle are shown.
    val screenItem = saveScreenData.items.first()
    val title = screenItem.title
    val subtitle = screenItem.subtitle
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 100 dp bottom padding separates the title from the spinner group, except on expanded
        // screens, where it is 0.
        Text(
            modifier = Modifier.testTag(LOADING_TITLE_TEST_TAG)
                .padding(bottom = if (SkyDeviceInformation.isExpandedScreen) 0.dp else 100.dp),
            text = title,
            textAlign = TextAlign.Center,
            color = SkyTheme.skyColors.corePrimary,
            style = SkyTheme.typography.headline5.copy(
                fontFamily = FontFamily(
                    Font(
                        resId = R.font.ssportsd_regular,
                        weight = FontWeight.Normal
                    )
                )
            ),
            fontSize = 24.sp
        )
        // A 200 dp bottom padding raises the spinner and subtitle within the SpaceEvenly column,
        // except on landscape phones, where it is 0.
        Column(
            modifier = Modifier.padding(bottom = if (SkyDeviceInformation.isLandscapePhone) 0.dp else 200.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tablets get a larger spinner (90 dp instead of 80) and a wider gap above the
            // subtitle (40 dp instead of 30).
            CircularProgressIndicator(
                modifier = Modifier.size(if (SkyDeviceInformation.isTablet) 90.dp else 80.dp)
                    .testTag(LOADING_SPINNER_TEST_TAG),
                color = SkyTheme.skyColors.bottomIconsSelected
            )
            Text(
                modifier = Modifier.testTag(LOADING_SUB_TITLE_TEST_TAG)
                    .padding(top = if (SkyDeviceInformation.isTablet) 40.dp else 30.dp),
                text = subtitle,
                color = SkyTheme.skyColors.corePrimary,
                style = SkyTheme.typography.body3
            )
        }
    }
}

/**
 * Landscape preview at 412 by 915 dp; PreferencesSavingParameterProvider supplies the save
 * screens, and each value gets its own rendering.
 */
@Composable
@Preview(device = "spec:width = 412dp, height = 915dp, orientation = landscape, dpi = 420", showSystemUi = true)
internal fun PreferencesLoadingScreenExpandedPreview(
    @PreviewParameter(PreferencesSavingParameterProvider::class) saveScreen: PreferenceScreens.SaveScreen
) {
    // onGoToHome is a no-op in every preview, so the one-second timer ends without navigating.
    KoinScopedPreviewProvider({}, "explicit_prefs", peldaLioScope, true) {
        LoadingScreen(
            saveScreenData = saveScreen,
            explicitScreenViewModel = koinViewModel(),
            onGoToHome = {}
        )
    }
}

@Composable
@Preview(showSystemUi = true)
private fun PreferencesLoadingScreenPreview(
    @PreviewParameter(PreferencesSavingParameterProvider::class) saveScreen: PreferenceScreens.SaveScreen
) {
    KoinScopedPreviewProvider({}, "explicit_prefs", peldaLioScope, true) {
        LoadingScreen(
            saveScreenData = saveScreen,
            explicitScreenViewModel = koinViewModel(),
            onGoToHome = {}
        )
    }
}

/**
 * Tablet preview at 1280 by 800 dp and 240 dpi, for checking the tablet spinner and subtitle
 * sizes.
 */
@Composable
@Preview(device = "spec:id=reference_tablet,shape=Normal,width=1280,height=800,unit=dp,dpi=240", showSystemUi = true)
internal fun PreferencesLoadingScreenPreviewTabletLandScape(
    @PreviewParameter(PreferencesSavingParameterProvider::class) saveScreen: PreferenceScreens.SaveScreen
) {
    KoinScopedPreviewProvider({}, "explicit_prefs", peldaLioScope, true) {
        LoadingScreen(
            saveScreenData = saveScreen,
            explicitScreenViewModel = koinViewModel(),
            onGoToHome = {}
        )
    }
}
