/*
 * Holds layout and interaction helpers for event screen rows and cards. Two helpers return padding
 * values chosen by whether a vertical divider is shown. A click modifier hands navigation to a
 * shared handler and passes it a callback that records a page view. A surface modifier produces a
 * full-width card with side insets and a rounded, shadowed outline.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigationui.domain.NavigationItemClickHandler
import com.sky.sport.navigationui.viewModel.NavigationContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * With a divider this returns (8.dp, 10.dp). Otherwise both values are zero, so rows sit flush.
 */
@Composable
fun calculateRowPadding(verticalDivider: Boolean): Pair<Dp, Dp> = when {
    verticalDivider -> Pair(8f.dp, 10f.dp)
    else -> Pair(0f.dp, 0f.dp)
}

/**
 * The first value stays 10.dp even without a divider: true gives (14, 8, 16) dp and false gives
 * (10, 0, 0) dp.
 */
@Composable
fun calculateRowPaddingFootballRugby(verticalDivider: Boolean): Triple<Dp, Dp, Dp> = when {
    verticalDivider -> Triple(14.dp, 8f.dp, 16f.dp)
    else -> Triple(10.dp, 0f.dp, 0f.dp)
}

/**
 * NavigationItemClickHandler.create builds the click action from item and navigationContract. The
 * third argument is the page-view tracking callback, which is passed through as is.
 */
@Composable
fun Modifier.generateOnClickModifier(
    item: NavigationItem?,
    audioDescription: String,
    navigationContract: NavigationContract,
    eventScreenViewModel: EventScreenViewModel,
    analyticsTrackerContract: AnalyticsTrackerContract,
    coroutineScope: CoroutineScope,
): Modifier = clickable(
    onClick = NavigationItemClickHandler.create(
        item,
        navigationContract,
        {
            // Running in the caller's coroutineScope means that cancelling that scope also cancels
            // any tracking still in progress.
            coroutineScope.launch {
                eventScreenViewModel.trackPageView(analyticsTrackerContract, item, audioDescription)
            }
        }
    )
)

/**
 * Padding comes before the shadow, so the shadow and its clip follow the area inset 16.dp on each
 * side. The default radii round only the top corners, by 8.dp.
 */
@Composable
fun Modifier.surfaceModifier(
    topCornerRadius: Dp = 8.dp,
    bottomCornerRadius: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
) = fillMaxWidth()
    .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding)
    .drawWithContent { drawContent() }
    .shadow(
        elevation = 1.dp,
        shape = RoundedCornerShape(
            topStart = topCornerRadius,
            topEnd = topCornerRadius,
            bottomEnd = bottomCornerRadius,
            bottomStart = bottomCornerRadius,
        ),
        ambientColor = SkyTheme.skyColors.shadow1
    )
