/*
 * Stands in for the preferences saving repository. It picks the returned flow from the screen id
 * held in MockScreenId. The choice is made when postPreferenceIds is called, not when the flow is
 * collected. Because screenId is a var, changing it alters later calls.
 */
package com.sky.sport.jalvelia.data

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.repository.PreferencesSavingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockPreferencesSavingRepository(
    val mockScreenId: MockScreenId
) : PreferencesSavingRepository {

    override fun postPreferenceIds(
        url: String,
        ids: List<String>
    ): Flow<Resource<ErrorType, PreferencesSuccessResponse>> {
        // url and ids are not read, and the branch depends only on the current screenId.
        return when (mockScreenId.screenId) {
            PreferenceScreenId.PREFERENCE_SCREEN_SELECT -> flow {
            }
            PreferenceScreenId.PREFERENCE_SCREEN_UPDATE -> flow {
            }
            PreferenceScreenId.PREFERENCE_SCREEN_SAVE -> flow {
            }
            PreferenceScreenId.PREFERENCE_SCREEN_ERROR -> flow {
            }
            else -> flow {
            }
        }
    }
}
