package com.sky.sport.analytics.domain

/**
 * AnalyticsUserData can contain user details needed when reporting analytics. Not to be
 * used as full user representation.
 *
 * @property isLoggedIn Logged in user state.
 */
data class AnalyticsUserData(
    val isLoggedIn: Boolean
) {
    /**
     * EMPTY equals any other instance with isLoggedIn false, since data classes compare by value.
     */
    companion object {
        /**
         * Default AnalyticsUserData. Not logged in.
         */
        val EMPTY = AnalyticsUserData(
            isLoggedIn = false,
        )
    }
}
