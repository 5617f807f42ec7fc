/*
 * Plain function object that records a page view for the event screen when it is called, passing
 * its view model, tracker, navigation item, screen name and scope to trackPageEventScreen.
 */
package app.ui.dialogs

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.eventsui.ui.grid.trackPageEventScreen
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import kotlinx.coroutines.CoroutineScope

class PageViewTrackerLambda(
	private val viewModel: EventScreenViewModel,
	private val tracker: AnalyticsTrackerContract,
	private val item: NavigationItem?,
	private val screenName: String,
	private val scope: CoroutineScope,
) : () -> Unit {

	override fun invoke() {
		// A null item falls back to Analytics.EMPTY for the analytics argument, while the null
		// item itself is still passed on; the two trailing strings are the same for every call.
		trackPageEventScreen(viewModel, tracker, item?.analytics ?: Analytics.EMPTY, item, screenName, scope, "content list impression", "Mobile SDK Page View")
	}
}
