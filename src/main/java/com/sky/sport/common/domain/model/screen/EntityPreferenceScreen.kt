/*
 * Holds serializable screen data that pairs a default screen id, stored in options, with a list of
 * preference screens.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.peldalio.screen.DefaultScreenId
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EntityPreferenceScreen(
    val options: DefaultScreenId,
    val screens: List<PreferenceScreens>,
)
