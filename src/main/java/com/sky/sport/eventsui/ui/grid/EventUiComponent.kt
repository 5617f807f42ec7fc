/*
 * Renders one grid entry by switching on the runtime type of a screen component and calling the
 * matching event tile, table header, ranking row or title composable. Footer, F1 session and
 * football or rugby match tiles are made tappable: each remembers its own coroutine scope and
 * builds a click modifier from its link, audio description, navigation contract, view model and
 * analytics tracker. Other types only pass their data on, and unknown or unlisted components draw
 * nothing. trackPageEventScreen is a separate helper that, given a link, starts a page-view call
 * in a coroutine and reports the screen view to the view model.
 */
package com.sky.sport.eventsui.ui.grid

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.eventsui.ui.EventTileLink
import com.sky.sport.eventsui.ui.EventTileSubTitleComponent
import com.sky.sport.eventsui.ui.EventTileTitleContent
import com.sky.sport.eventsui.ui.EventTitleDateContent
import com.sky.sport.eventsui.ui.generateOnClickModifier
import com.sky.sport.eventsui.ui.football.EventHeadingRowComponent
import com.sky.sport.eventsui.ui.football.EventRowComponent
import com.sky.sport.eventsui.ui.football.EventTileFootballEventComponent
import com.sky.sport.eventsui.ui.formula1.F1ConstructorHeadingLambda
import com.sky.sport.eventsui.ui.formula1.ConstructorRankingsRowContent
import com.sky.sport.eventsui.ui.formula1.EventF1DriverHeadingComponent
import com.sky.sport.eventsui.ui.formula1.EventF1DriverRowComponent
import com.sky.sport.eventsui.ui.formula1.F1EventTile
import com.sky.sport.eventsui.ui.tennis.EventTileTennisEventComponent
import com.sky.sport.eventsui.ui.tennis.TennisRankingRowContent
import com.sky.sport.eventsui.ui.tennis.EventTileTennisRankingHeader
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.navigationui.viewModel.NavigationContract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * index only feeds test tags and the F1 tile, and modifier is applied only in the date title
 * branch, so every other branch ignores a caller's modifier.
 */
@Composable
fun EventUiComponent(
    component: Component,
    navigationContract: NavigationContract,
    analyticsTracker: AnalyticsTrackerContract,
    eventScreenViewModel: EventScreenViewModel,
    index: Int,
    calendarViewModel: CalendarViewModel,
    modifier: Modifier = Modifier,
) {
    // The first matching is check wins, and the final else silently skips any component type not
    // listed here.
    when (component) {
        is Component.EventTile.Footer -> {
            // The scope is remembered inside this branch, so it lasts while the footer stays in
            // composition and is handed to the click modifier.
            val coroutineScope = rememberCoroutineScope()
            // The test tag carries the position, so index 3 gives footer3, and the 16 dp bottom
            // padding is chained after the click modifier and the tag.
            EventTileLink(
                eventTableLinkAudioDescription = component.audioDescription,
                eventTableLinkText = component.text,
                modifier =
                    Modifier
                        .generateOnClickModifier(
                            item = component.link,
                            audioDescription = component.audioDescription,
                            navigationContract = navigationContract,
                            eventScreenViewModel = eventScreenViewModel,
                            analyticsTrackerContract = analyticsTracker,
                            coroutineScope = coroutineScope,
                        ).testTag("footer$index")
                        .padding(bottom = 16.dp),
            )
        }

        is UiModels.TennisRankingTableHeaderNew -> {
            EventTileTennisRankingHeader(component.tennisTable)
        }

        is UiModels.F1ConstructorTableHeaderNew -> {
            // F1ConstructorHeadingLambda returns a composable lambda that the trailing () invokes
            // at once; the ConstructorRankings branch below does the same.
            F1ConstructorHeadingLambda(component.f1ConstructorTable)()
        }

        is UiModels.F1DriverTableHeaderNew -> {
            EventF1DriverHeadingComponent(table = component.f1DriverTable)
        }

        is UiModels.FootballRankingTableHeaderNew -> {
            EventHeadingRowComponent(component.footballTable)
        }

        is UiModels.TennisTableRow -> {
            TennisRankingRowContent(component)
        }

        is UiModels.FootballTableRow ->
            EventRowComponent(
                eventTableFootballRow = component,
            )

        is UiModels.DriverRankings -> {
            EventF1DriverRowComponent(component)
        }

        is UiModels.ConstructorRankings -> {
            ConstructorRankingsRowContent(component)()
        }

        is Component.EventTile.F1Session -> {
            // This follows the same remembered-scope pattern as the footer, but the click target
            // is eventDetailLink and the modifier gets no test tag or padding.
            val coroutineScope = rememberCoroutineScope()
            F1EventTile(
                f1Event = component,
                index = index,
                modifier =
                    Modifier.Companion.generateOnClickModifier(
                        item = component.eventDetailLink,
                        audioDescription = component.audioDescription,
                        navigationContract = navigationContract,
                        eventScreenViewModel = eventScreenViewModel,
                        analyticsTrackerContract = analyticsTracker,
                        coroutineScope = coroutineScope,
                    ),
            )
        }

        is UiModels.FootballRugbyMatch -> {
            val coroutineScope = rememberCoroutineScope()
            // The component is passed positionally, with a click modifier on eventDetailLink as
            // for the F1 session tile.
            EventTileFootballEventComponent(
                component,
                modifier =
                    Modifier.Companion.generateOnClickModifier(
                        item = component.eventDetailLink,
                        audioDescription = component.audioDescription,
                        navigationContract = navigationContract,
                        eventScreenViewModel = eventScreenViewModel,
                        analyticsTrackerContract = analyticsTracker,
                        coroutineScope = coroutineScope,
                    ),
            )
        }

        is UiModels.TennisMatch -> {
            // Tennis matches get only a test tag such as tennisMatchView-2 and no click modifier,
            // so this function does not make them tappable.
            EventTileTennisEventComponent(
                component,
                modifier = Modifier.testTag("tennisMatchView-$index"),
            )
        }

        is UiModels.CompetitionTitle ->
            EventTileTitleContent(
                title = component.title,
                flag = component.territoryFlag,
            )

        is UiModels.CompetitionSubTitle ->
            EventTileSubTitleComponent(
                subtitle = component.title,
            )

        is UiModels.DateEventTitle -> {
            // If no day is selected or it has no accessibility text, orEmpty passes an empty
            // string.
            EventTitleDateContent(
                text = component.title,
                daySelectedAccessibility = calendarViewModel.daySelected.value?.accessibility.orEmpty(),
                modifier = modifier,
            )
        }

        is Component.Unknown -> {}

        else -> {}
    }
}

/**
 * When link is null nothing is tracked; otherwise both tracking calls are made, with the page view
 * sent asynchronously.
 */
fun trackPageEventScreen(
    eventScreenViewModel: EventScreenViewModel,
    analyticsTrackerContract: AnalyticsTrackerContract,
    analytics: Analytics,
    link: NavigationItem?,
    title: String,
    coroutineScope: CoroutineScope,
    clickId: String,
    eventType: String,
) {
    if (link != null) {
        // launch returns at once, so trackEventScreenView runs without waiting for trackPageView,
        // and the page view never runs if the scope is already cancelled.
        coroutineScope.launch {
            analyticsTrackerContract.trackPageView(analytics, clickId, eventType)
        }
        eventScreenViewModel.trackEventScreenView(link, title)
    }
}
