/*
 * Declares a mutable Analytics value, a string UUID getter and setter, and a preferences Boolean
 * check.
 */
package com.sky.sport.jalvelia.useCase

import com.sky.sport.analytics.domain.Analytics

interface PreferenceUpdateSuccessUseCase {
    var analytics : Analytics
    fun didSavePreferencesOrExitExplicitPreferences(): Boolean
    fun get(): String
    fun set(uuid: String)
}
