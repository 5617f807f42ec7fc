/*
 * Asks the view model to recompute its preference rail scroll index and emit it.
 */
package jalvelia.jobs

import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

internal class UpdateRailScrollIndex(
    private val viewModel: ExplicitScreenViewModel
) {
    suspend fun update() {
        viewModel.calculateNewPreferenceRailScrollIndexAndEmit()
    }
}
