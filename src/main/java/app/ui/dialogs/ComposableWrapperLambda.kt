package app.ui.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.eventsui.ui.EventScreenComponent
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * Re-invokes one of three composables; [elem] selects which:
 * 0 for the event screen, 1 for an elevated card, anything else for an outlined icon button.
 */
class FilterChipLambda private constructor(
	val elem: Int,
	val modifier: Modifier,
	val enabled: Boolean,
	val randomElem2: Any?,
	val randomElem3: Any?,
	val randomElem4: Any?,
	val type: Any?,
	val event: Any?,
	val onClick: Any?,
) : @Composable () -> Unit {

	/**
	 * Builds the elem 0 variant. Arguments go into shifted slots: url to randomElem3,
	 * appNavigationViewModel to randomElem4, innerPadding to randomElem2, eventScreenViewModel to
	 * type, calendarViewModel to event, and analyticsTracker to onClick. invoke reads the same
	 * slots, so change both together.
	 */
	constructor(url: String, appNavigationViewModel: AppNavigationViewModel, enabled: Boolean, innerPadding: PaddingValues, modifier: Modifier, eventScreenViewModel: EventScreenViewModel, calendarViewModel: CalendarViewModel, analyticsTracker: AnalyticsTrackerContract) : this(0, modifier, enabled, innerPadding, url, appNavigationViewModel, eventScreenViewModel, calendarViewModel, analyticsTracker)

	/**
	 * elem must not be 0. With 0, invoke would cast these slots to event-screen types and throw
	 * ClassCastException. onClick goes to randomElem3, shape to randomElem4, colors to randomElem2,
	 * elevationOrBorder to type, interactionSource to event and content to the onClick slot.
	 */
	constructor(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: Any?, elevationOrBorder: Any?, interactionSource: MutableInteractionSource, content: Function<*>, elem: Int) : this(elem, modifier, enabled, colors, onClick, shape, elevationOrBorder, interactionSource, content)

	@Composable
	override fun invoke(): Unit = when (this.elem) {
		0 -> EventScreenComponent(this.randomElem3 as String, this.randomElem4 as AppNavigationViewModel, this.enabled, this.randomElem2 as PaddingValues, this.modifier, this.type as EventScreenViewModel, this.event as CalendarViewModel, this.onClick as AnalyticsTrackerContract)
		// Function-type casts are unchecked, so a lambda with the wrong shape fails only when it
		// is called, not here.
		1 -> ElevatedCard(this.randomElem3 as () -> Unit, this.modifier, this.enabled, this.randomElem4 as Shape, this.randomElem2 as CardColors, this.type as CardElevation, this.event as MutableInteractionSource, this.onClick as @Composable (ColumnScope.() -> Unit))
		else -> OutlinedIconButton(this.randomElem3 as () -> Unit, this.modifier, this.enabled, this.randomElem4 as Shape, this.randomElem2 as IconButtonColors, this.type as BorderStroke, this.event as MutableInteractionSource, this.onClick as @Composable (() -> Unit))
	}
}
