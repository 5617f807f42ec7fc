/*
 * Keeps the UUID and Analytics value in memory on this instance.
 */
package com.sky.sport.jalvelia.useCase

import com.sky.sport.analytics.domain.Analytics

class PreferenceUpdateSuccessUseCaseImpl
    : PreferenceUpdateSuccessUseCase {

    // Starts empty, so get() returns an empty string until set() is called.
    private var uuid: String = ""
    override var analytics: Analytics = Analytics.EMPTY

    // True once analytics has been assigned any value other than Analytics.EMPTY.
    override fun didSavePreferencesOrExitExplicitPreferences() =
        analytics != Analytics.EMPTY

    override fun get(): String = uuid

    override fun set(uuid: String) {
        this.uuid = uuid
    }
}
