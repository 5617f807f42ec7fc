/*
 * Exposes the follow-your-favourites select screen as a composable entry point. It forwards every
 * argument, unchanged and by name, to FollowYourFavouritesScreen.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

/**
 * The expression body emits nothing itself, so all UI and behaviour come from
 * FollowYourFavouritesScreen.
 */
@Composable
fun FollowYourFavouritesScreenContent(
    screen: PreferenceScreens.SelectScreen,
    explicitModel: ExplicitScreenViewModel,
    navigateBack: () -> Unit,
    callback: (SearchListItem) -> Unit,
    navigateToHome: () -> Unit,
    analyticsContract: AnalyticsContract
) = FollowYourFavouritesScreen(
    screen = screen,
    explicitModel = explicitModel,
    navigateBack = navigateBack,
    callback = callback,
    navigateToHome = navigateToHome,
    analyticsContract = analyticsContract
)
