/*
 * Builds a state change carrying the given preference button and the inverse of the selection flag
 * it was created with, then emits it on the view model's entity-selection flow.
 */
package jalvelia.jobs

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.jalvelia.data.PreferencesRailStateChange
import com.sky.sport.jalvelia.viewModel.SearchViewModel

/**
 * Emits the toggled selection state of an entity preference button.
 */
class EntitySelectionToggler(
    private val viewModel: SearchViewModel,
    private val preference: Component.EntityButtonPreference,
    private val isSelected: Boolean
) {
    /**
     * Example: created with isSelected = true, it emits a change whose state is false, so the
     * button reads as deselected.
     */
    suspend operator fun invoke() {
        viewModel._entitySelectionStateToggled.emit(
            PreferencesRailStateChange(
                preference,
                !isSelected
            )
        )
    }
}
