package jalvelia.jobs

import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

/**
 * Calculates and emits the new rail scroll index.
 */
class RailScrollIndexEmitter(
    private val viewModel: ExplicitScreenViewModel
) {
    suspend operator fun invoke() {
        // Always passes false; callers cannot choose the flag.
        viewModel.calculateNewPreferenceRailScrollIndexAndEmit(false)
    }
}
