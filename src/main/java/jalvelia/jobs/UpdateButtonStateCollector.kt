/*
 * Enables or disables the preference update button by comparing the newly selected entity buttons
 * with the entity buttons in the view model's initial rail items, in order; other component types
 * are dropped from both lists first.
 */
package jalvelia.jobs

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

/**
 * Processes new selected items and updates the update button enabled state.
 */
class UpdateButtonStateCollector(
    private val viewModel: ExplicitScreenViewModel
) {
    suspend operator fun invoke(newSelectedItems: List<Component>) {
        val initialEntityButtons = viewModel.initialRailItems
            ?.filterIsInstance<Component.EntityButtonPreference>()

        val newSelectedEntityButtons = newSelectedItems
            .filterIsInstance<Component.EntityButtonPreference>()

        if (viewModel.isPreferenceActionButtonDoneAndNotContinue) {
            // No continue button: the update button is always enabled
            viewModel.isPreferenceUpdateButtonEnabled().value = true
        } else if (initialEntityButtons != null) {

            // Reached only when initialRailItems is non-null; a null list with the flag unset
            // leaves the button state untouched.
            if (initialEntityButtons.isEmpty() && newSelectedEntityButtons.isEmpty()) {
                viewModel.isPreferenceUpdateButtonEnabled().value = false
                return
            } else if (initialEntityButtons.size != newSelectedEntityButtons.size) {
                // A count change means a selection was added or removed; returning here also
                // ensures equal sizes below, keeping initialEntityButtons[index] in range.
                viewModel.isPreferenceUpdateButtonEnabled().value = true
                return
            }

            // Equal-size lists are compared position by position: initial ids [a, b] against new
            // [b, a] enables the button because order counts, while [a, b] against [a, b] disables
            // it.
            viewModel.isPreferenceUpdateButtonEnabled().value =
                newSelectedEntityButtons.withIndex().any { (index, entityButtonPreference) ->
                    initialEntityButtons[index].id != entityButtonPreference.id
                }
        }
    }
}
