/*
 * Composable function object that draws an events screen from one loading state. A success with
 * components shows the event grid. A success with none shows the empty-state component, lifted
 * above the bottom navigation. An error shows the error component with a retry that fetches the
 * content for screenId again. Loading shows the loading component, and any other state draws
 * nothing.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.ui.TrackAnalytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.eventsui.ui.EmptyEventComponent
import com.sky.sport.eventsui.ui.grid.EventGridContent
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sports.events.domain.EventScreen

class EventScreenContentLambda(
	private val tracker: AnalyticsTrackerContract,
	private val enabled: Boolean,
	private val appNavigationModel: AppNavigationViewModel,
	private val eventScreenModel: EventScreenViewModel,
	private val calendarModel: CalendarViewModel,
	private val padding: PaddingValues,
	private val modifier: Modifier,
	private val screenId: String,
) : @Composable (Resource<ErrorType, EventScreen>) -> Unit {

	/**
	 * The opt-in is needed because testTagsAsResourceId is an experimental Compose API.
	 */
	@OptIn(ExperimentalComposeUiApi::class)
	@Composable
	override fun invoke(screen: Resource<ErrorType, EventScreen>): Unit = when (screen) {
		is Resource.Success -> {
			val data: EventScreen = screen.data

			// Analytics are tracked for every success before the empty check, so an empty screen
			// is tracked too.
			TrackAnalytics(tracker, data.analytics)
			if (data.components.isNotEmpty()) {
				val currentSection: Int = data.currentSection
				// The modifier gets Layout's screenBody styling first; the semantics and the
				// "events" test tag are then chained on top of it.
				EventGridContent(data, enabled, tracker, appNavigationModel, eventScreenModel, calendarModel, currentSection, padding, with(Layout) { modifier.screenBody() }.semantics {
					testTagsAsResourceId = true
				}.testTag("events"))
			} else EmptyEventComponent(modifier.padding(bottom = Layout.bottomNavHeight))
		}

		is Resource.Error -> {
			val error: ErrorType = screen.error
			// Kept across recompositions until the view model or screen id changes
			val action = remember(eventScreenModel, screenId) { { eventScreenModel.fetchScreenContent(screenId) } }
			// The remembered action is the retry callback, and it asks the view model to fetch
			// screenId's content again.
			ErrorComponent(error, modifier.padding(bottom = Layout.bottomNavHeight), action)
		}

		is Resource.Loading -> LoadingComponent(modifier)

		else -> {}
	}
}
