/*
 * Draws a single tappable suggestion chip in the app's theme colours and, on click, fires
 * analytics tracking for it before reporting the selection. ChipComponent builds the chip and,
 * when a tracker is available, hands the chip's analytics fields and the previous back-stack route
 * to handleChipAnalytics. That function builds the tracking data and a pipe-separated
 * link-tracking string, then launches ChipSuspendTrackingAction in the composable's coroutine
 * scope so the click handler never suspends. A preview at the end wires a relaxed mock tracker
 * through Koin.
 */
package com.sky.sport.screenui.ui.chip

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.commonui.ui.KoinPreviewProvider
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.dsl.module

/**
 * Renders one chip; onChipSelect is always called with true, and analytics are skipped when the
 * injected tracker is null.
 */
@Composable
fun ChipComponent(
    chip: ChipNavItem,
    chipContentDescription: String,
    previousBackStackEntryRoute: String?,
    onChipSelect: (Boolean) -> Unit,
    koinAnalyticsTracker: AnalyticsTrackerContract? = koinInject(),
) {
    // This scope belongs to the composition, so its coroutines are cancelled when this chip leaves
    // the screen, including any tracking still in flight.
    val scope = rememberCoroutineScope()
    val modifier =
        Modifier
            .padding(horizontal = 4.dp, vertical = 16.dp)
            .wrapContentHeight()

    // The enabled and disabled border colours are the same, so the outline looks identical in
    // either state; only the first outline colour is used.
    val suggestionChipBorder =
        SuggestionChipDefaults.suggestionChipBorder(
            enabled = true,
            borderColor = SkyTheme.skyColors.coreSurfaceOutline[0],
            disabledBorderColor = SkyTheme.skyColors.coreSurfaceOutline[0],
            borderWidth = 1.dp,
        )

    val suggestionChipColors =
        SuggestionChipDefaults.suggestionChipColors(
            containerColor = SkyTheme.skyColors.coreSurfacePrimary,
            labelColor = SkyTheme.skyColors.corePrimary,
        )

    SuggestionChip(
        modifier = modifier,
        colors = suggestionChipColors,
        border = suggestionChipBorder,
        label = {
            Text(
                text = chip.text,
                modifier = Modifier.semantics { contentDescription = chipContentDescription },
            )
        },
        onClick = {
            koinAnalyticsTracker?.let {
                // Tracking runs only when a tracker exists, but the selection callback below runs
                // either way.
                handleChipAnalytics(
                    scope,
                    it,
                    chip,
                    previousBackStackEntryRoute,
                )
            }
            onChipSelect(true)
        },
    )
}

/**
 * Builds the analytics payload for one chip click and launches the tracking call without blocking
 * the caller.
 */
internal fun handleChipAnalytics(
    scope: CoroutineScope,
    analyticsTracker: AnalyticsTrackerContract,
    chip: ChipNavItem,
    previousBackStackEntryRoute: String?,
) {
    // An empty linkTracking splits into a single empty element, so index 1 below is missing and
    // falls back to "".
    val linkTrackingSplit =
        chip.analytics.group.linkTracking
            .split("|")
    // Arguments are passed in a fixed order: the literal "SportApp", group then local hierarchy2,
    // group then local pageName, with the fourth, seventh and eighth left empty.
    val analyticsData =
        analyticsTracker.createCustomAnalyticsInfo(
            "SportApp",
            chip.analytics.group.hierarchy2,
            chip.analytics.local.hierarchy2,
            "",
            chip.analytics.group.pageName,
            chip.analytics.local.pageName,
            "",
            "",
        )
    // Takes the second "|"-separated field, or an empty string when linkTracking has no "|".
    // For "a|b|c" and chip text "Golf" this gives
    // "Navbottom|b|Golf|SportApp:<route>"; a null route is written as "null".
    val linkTrackingString =
        "Navbottom|${linkTrackingSplit.getOrElse(1) { "" }}|${chip.text}|SportApp:$previousBackStackEntryRoute"
    // The action object is built and then invoked as a function inside the coroutine, so any
    // suspending work happens off the click handler.
    scope.launch {
        ChipSuspendTrackingAction(analyticsTracker, analyticsData, linkTrackingString)()
    }
}

/**
 * Preview that registers a tracker, a CoroutineScope and a Context in Koin so the chip can resolve
 * its injected tracker.
 */
@CombinedPreviews
@Composable
fun ChipComponentPreview() {
    // LocalContext is read here during composition, because the Koin module lambdas below run
    // outside it and can only capture the value.
    val context = LocalContext.current
    SkyGlobal {
        KoinPreviewProvider(
            appDeclaration = {
                modules(
                    module {
                        single<AnalyticsTrackerContract> {
                            // A relaxed mock answers every call with default values, so tapping
                            // the preview chip tracks nothing real.
                            mockk<AnalyticsTrackerContract>(relaxed = true)
                        }
                    },
                    module {
                        single<CoroutineScope> {
                            kotlinx.coroutines.CoroutineScope(
                                kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main,
                            )
                        }
                    },
                    module {
                        single<Context> {
                            context
                        }
                    },
                )
            },
        ) {
            // All analytics strings are empty, so a click would produce the link-tracking string
            // "Navbottom||pageNameText|SportApp:".
            ChipComponent(
                ChipNavItem(
                    "pageNameText",
                    NavigationHeader(NavigationHeaderType.Text, "text"),
                    NavigationItem.WebLink("text"),
                    Analytics(
                        group = AnalyticsSub(
                            pageName = "",
                            hierarchy2 = "",
                            linkTracking = "",
                        ),
                        local = AnalyticsSub(
                            pageName = "",
                            hierarchy2 = "",
                            linkTracking = "",
                        ),
                    ),
                ),
                "",
                "",
                {
                },
                koinInject(),
            )
        }
    }
}
