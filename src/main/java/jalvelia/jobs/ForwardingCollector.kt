/*
 * Sends each value a flow emits to one fixed action on one fixed target, with the action chosen by
 * the integer kind given at construction. emit() casts target and value to the types its kind
 * expects, then calls into view models, player and session controllers, layout models or Compose
 * state. A kind with no branch of its own adds the value to target as a collection. The collector
 * keeps no state between emissions. ObserveEntitySelectionToggles uses kind 0 with an
 * ExplicitScreenViewModel.
 */
package jalvelia.jobs

import android.app.Activity
import android.graphics.Rect

import androidx.activity.Api26Impl
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text2.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text2.input.internal.selection.TextToolbarState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.lifecycle.LiveDataScope

import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import com.sky.core.player.sdk.sessionController.SessionControllerImpl
import com.sky.core.video.adapter.domain.VideoViewController
import com.sky.sport.common.domain.Resource
import com.sky.sport.jalvelia.data.PreferencesRailStateChange
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel
import com.sky.sports.logging.data.Log
import com.urbanairship.android.layout.environment.LayoutEvent
import com.urbanairship.android.layout.environment.ModelEnvironment
import com.urbanairship.android.layout.event.ReportingEvent
import com.urbanairship.android.layout.model.ButtonModel
import com.urbanairship.android.layout.model.CheckboxController
import com.urbanairship.android.layout.model.MediaModel
import com.urbanairship.android.layout.model.PagerIndicatorModel
import com.urbanairship.android.layout.model.RadioInputController
import com.urbanairship.android.layout.model.StoryIndicatorModel
import com.urbanairship.android.layout.model.WebViewModel
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.property.hasTapHandler
import com.urbanairship.android.layout.ui.LayoutBanner
import com.urbanairship.android.layout.ui.ModalActivity

import java.util.Objects

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] shared by several flows; [kind] selects what is done with each emitted value
 * and [target] is the object it is applied to.
 */
class ForwardingCollector(
    val target: Any,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * The casts to generic types in kinds 3 and 4 and in the else branch cannot check their type
     * arguments at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // kind never changes, so every emission on one instance takes the same branch; kinds 0 to
        // 18 have branches, and any other number falls to else.
        when (kind) {
            0 -> {
                // The cast is nullable, so a null emission is skipped and target is only cast when
                // a change arrives.
                val change = value as PreferencesRailStateChange?
                if (change != null) {
                    (target as ExplicitScreenViewModel).handleRailSelectionStateChange(change)
                }
            }
            // Each emitted Rect becomes the activity's picture-in-picture source rect hint.
            1 -> Api26Impl.setPipParamsSourceRectHint(target as Activity, value as Rect)
            2 -> {
                val counter = target as MutableIntState
                // The counter tracks how many press or focus interactions are active: a press then
                // a focus gives 2, and a later release brings it to 1. Other interaction types
                // leave it unchanged.
                if (value is PressInteraction.Press || value is FocusInteraction.Focus) {
                    counter.intValue = counter.intValue + 1
                } else if (value is PressInteraction.Release ||
                    value is FocusInteraction.Unfocus ||
                    value is PressInteraction.Cancel
                ) {
                    counter.intValue = counter.intValue - 1
                }
            }
            // The lambda is read from the State on each emission, so the latest callback receives
            // the Boolean.
            3 -> (target as State<(Boolean) -> Unit>).value.invoke(value as Boolean)
            // LiveDataScope.emit suspends, so collection waits until the value has been handed to
            // the LiveData.
            4 -> (target as LiveDataScope<Any?>).emit(value)
            5 -> (target as SessionControllerImpl).handlePrecursorResponse(value as PrecursorSessionResponse)
            6 -> {
                val controller = target as VideoViewController
                // The controller is stored before startSessionItem is called, so the session
                // starts after the new controller is in place.
                controller.playerController = value as PlayerController
                Objects.toString(controller.playerController)
                controller.startSessionItem()
            }
            7 -> {
                val resource = value as Resource
                // The Resource is logged, then published through the view model's _content state.
                Log.d("RecieveEnvironment Called STATE: $resource")
                (target as SwitchEnvironmentViewModel)._content.value = resource
            }
            8 -> {
                // The Report is split into its event and data, and both go to the environment's
                // reporter.
                val (event, data) = value as LayoutEvent.Report
                (target as ModelEnvironment).reporter.report(event, data)
            }
            9 -> {
                val model = target as ButtonModel
                // One reporting context, keyed by the button's identifier, serves both the tap
                // report and the actions.
                val data = model.layoutState.reportingContext(buttonId = model.identifier)
                // The tap is reported first; actions run only if the list is non-null and
                // non-empty, tap handlers only if one is registered, and click behaviours are
                // evaluated last.
                model.report(ReportingEvent.ButtonTap(model.identifier, model.reportingMetadata), data)
                val actions = model.actions
                if (!actions.isNullOrEmpty()) {
                    model.runActions(actions, data)
                }
                if (model.eventHandlers.hasTapHandler()) {
                    model.handleViewEvent(EventHandler.Type.TAP)
                }
                model.evaluateClickBehaviors()
            }
            // The emitted form state goes to f_2 with 1, and the result is passed to
            // checkboxState.update.
            10 -> (target as CheckboxController).checkboxState.update(
                com.urbanairship.android.layout.model.f_2(
                    value as com.urbanairship.android.layout.environment.State.Form,
                    1
                )
            )
            11 -> (target as MediaModel).handleViewEvent(EventHandler.Type.TAP)
            12 -> {
                // With three pageIds and pageIndex 1, the listener gets onUpdate(3, 1); without a
                // listener the update is dropped.
                val pager = value as com.urbanairship.android.layout.environment.State.Pager
                (target as PagerIndicatorModel).listener?.onUpdate(pager.pageIds.size, pager.pageIndex)
            }
            // Same as kind 10, but with 2 and the radio state.
            13 -> (target as RadioInputController).radioState.update(
                com.urbanairship.android.layout.model.f_2(
                    value as com.urbanairship.android.layout.environment.State.Form,
                    2
                )
            )
            14 -> {
                // All four parts of the update reach the listener in order; a null listener drops
                // them.
                val (count, index, progress, durations) = value as StoryIndicatorModel.StoryIndicatorUpdate
                (target as StoryIndicatorModel).listener?.onUpdate(count, index, progress, durations)
            }
            15 -> (target as WebViewModel).handleViewEvent(EventHandler.Type.TAP)
            // Each emission dismisses the banner, as kind 17 finishes the modal activity.
            16 -> (target as LayoutBanner).dismiss()
            17 -> (target as ModalActivity).finish()
            18 -> {
                // Hides the cursor handle and clears the text toolbar together on each emission.
                val selection = target as TextFieldSelectionState
                selection.showCursorHandle = false
                selection.updateTextToolbarState(TextToolbarState.None)
            }
            else -> (target as MutableCollection<Any?>).add(value)
        }
    }
}
