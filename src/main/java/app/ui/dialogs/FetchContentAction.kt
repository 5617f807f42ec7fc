/*
 * Suspend action that asks the event-screen view model to fetch content for one fixed screen id.
 */
package app.ui.dialogs

import com.sky.sport.eventsui.viewmodel.EventScreenViewModel

import kotlinx.coroutines.CoroutineScope

class FetchContentAction(
    val viewModel: EventScreenViewModel,
    val screenId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.fetchScreenContent(screenId)
    }
}
