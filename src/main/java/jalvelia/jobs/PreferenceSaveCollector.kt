/*
 * Posts the view model's selected entity ids to its preference update URL, then hands each emitted
 * save state to a new SaveResultHandler, which passes analytics to onResult only on success.
 */
package jalvelia.jobs

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Posts the selected preference ids and collects the result of the save.
 */
class PreferenceSaveCollector(
    private val viewModel: ExplicitScreenViewModel,
    private val onResult: (Analytics) -> Unit
) {
    suspend operator fun invoke() {
        // With a null URL nothing is posted and onResult is never called; collectLatest cancels an
        // unfinished handler when a newer state arrives.
        viewModel.preferenceUpdateUrl?.let { url ->
            viewModel.preferencesSavingRepository.postPreferenceIds(
                url,
                viewModel.getSelectedEntityIds()
            ).collectLatest { SaveResultHandler(viewModel, onResult)(it) }
        }
    }
}
