package jalvelia.jobs

import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads preference screens and updates viewModel state with the latest result.
 */
class PreferenceScreensLoader(
    private val viewModel: ExplicitScreenViewModel,
    private val screenId: String
) {
    /**
     * collectLatest cancels an unfinished update when a newer result arrives, so only the latest
     * is applied.
     */
    suspend operator fun invoke() {
        viewModel.screenRepository.loadPreferenceScreens(screenId)
            .collectLatest { UpdatePreferenceScreenState(viewModel).update(it) }
    }
}
