package jalvelia.jobs

import com.sky.sport.common.domain.Resource
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

internal class UpdatePreferenceScreenState(
    private val viewModel: ExplicitScreenViewModel
) {
    /**
     * A null state is stored as is and replaces any previous value.
     */
    fun update(state: Resource?) {
        viewModel._preferenceScreenState.value = state
    }
}
