/*
 * Records one entity preference button and whether it is now selected.
 */
package com.sky.sport.jalvelia.data

import com.sky.sport.common.domain.model.screen.Component

data class PreferencesRailStateChange(
    val entityButton: Component.EntityButtonPreference,
    val isNowSelected: Boolean,
)
