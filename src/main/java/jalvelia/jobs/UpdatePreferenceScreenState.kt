/*
 * Writes a preference screen Resource, or null, straight into the view model's
 * _preferenceScreenState, replacing the value it held before.
 */
package jalvelia.jobs

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

internal class UpdatePreferenceScreenState(
    private val viewModel: ExplicitScreenViewModel
) {
    fun update(state: Resource<ErrorType, EntityPreferenceScreen>?) {
        viewModel._preferenceScreenState.value = state
    }
}
