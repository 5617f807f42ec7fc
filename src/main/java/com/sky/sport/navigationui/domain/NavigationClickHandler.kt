package com.sky.sport.navigationui.domain

import app.navigation2.NavigateToRouteAction
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigationui.viewModel.NavigationContract

/**
 * Builds the click action of a linked tile: it navigates to the link's route, then runs the
 * tracking callback when there is one.
 */
object NavigationClickHandler {
    fun create(
        title: String,
        link: Component.Link,
        navigationContract: NavigationContract,
        themeColor: SkyColor,
        analytics: Analytics?,
        onItemClickTrackAnalytics: (() -> Unit)?,
    ): () -> Unit = NavigateToRouteAction(title, link, navigationContract, themeColor, analytics, onItemClickTrackAnalytics)
}
