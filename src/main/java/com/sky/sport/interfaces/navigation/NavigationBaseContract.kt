/*
 * Contract over navigation state: route checks, back-stack pops, back handling and screen-type
 * queries.
 */
package com.sky.sport.interfaces.navigation

interface NavigationBaseContract {
    fun isHomeRoute(route: String?): Boolean
    fun isEventCenterRoute(shouldLaunchFullScreen: Boolean): Boolean
    fun navigateUp(): Boolean
    fun popBackStack(route: String): Boolean
    val currentRoute: String?
    fun handleBack(closeApp: () -> Unit)
    fun isOttStream(): Boolean
    fun isExplicitPreferencesScreen(): Boolean
    fun isExplicitPreferencesEntityScreen(): Boolean
}
