/*
 * Forwards the search view model's entity selection toggles to the rail selection handler. The
 * flow never completes, so observe() returns only when cancelled.
 */
package jalvelia.jobs

import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

internal class ObserveEntitySelectionToggles(
    private val viewModel: ExplicitScreenViewModel
) {
    suspend fun observe(): Nothing =
        viewModel.searchViewModel.entitySelectionStateToggled.collect(
            ForwardingCollector(viewModel, 0)
        )
}
