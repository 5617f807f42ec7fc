/*
 * Maps each state of a preference save onto the screen: loading and error each load the matching
 * save or error screen by id, while success loads nothing and passes the response's analytics to
 * the callback.
 */
package jalvelia.jobs

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.jalvelia.data.PreferencesSuccessResponse
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

/**
 * Handles the result of saving preferences.
 */
class SaveResultHandler(
    private val viewModel: ExplicitScreenViewModel,
    private val onSuccess: (Analytics) -> Unit
) {
    suspend operator fun invoke(resource: Resource<*, *>) {
        when (resource) {
            is Resource.Loading -> viewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_SAVE)
            is Resource.Error -> viewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_ERROR)
            is Resource.Success -> {
                // The cast requires the success payload to be a PreferencesSuccessResponse; any
                // other data type throws ClassCastException here.
                val analytics =
                    (resource.data as PreferencesSuccessResponse).analytics
                onSuccess(analytics)
            }
        }
    }
}
