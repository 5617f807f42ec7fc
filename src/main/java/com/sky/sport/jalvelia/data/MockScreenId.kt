package com.sky.sport.jalvelia.data

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId

/***
 * Holds the screen id that selects which mock response [MockPreferencesSavingRepository] returns.
 */
data class MockScreenId(
    var screenId: PreferenceScreenId = PreferenceScreenId.PREFERENCE_SCREEN_SAVE,
)
