/*
 * The two stages of the web login journey that page-change tracking reports to analytics.
 */
package com.sky.sport.web.ui

enum class LoginJourneyStates {
    LOGIN,
    SIGN_UP
}
