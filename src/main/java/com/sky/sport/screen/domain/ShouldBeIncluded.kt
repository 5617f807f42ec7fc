/*
 * Filters menu entries by login state and debug flag: system sub-items are judged by their action,
 * unknown sub-items are always left out, and other entries are kept.
 */
package com.sky.sport.screen.domain

import com.sky.sport.common.domain.model.navigation.MenuItem
import com.sky.sport.common.domain.model.navigation.MenuSubItem

fun MenuSubItem.shouldBeIncluded(loggedIn: Boolean, isDebug: Boolean): Boolean =
    when (this) {
        is MenuSubItem.System -> when (action) {
            null -> false
            MenuSubItem.System.Action.Login,
            MenuSubItem.System.Action.SignUp -> !loggedIn

            MenuSubItem.System.Action.Logout -> loggedIn

            MenuSubItem.System.Action.EnvironmentSwitcher -> isDebug
            else -> true
        }

        is MenuSubItem.Unknown -> false
        else -> true
    }

fun MenuItem.shouldBeIncluded(isDebug: Boolean): Boolean {
    // Only an exact, case-sensitive header of Developer depends on the debug flag.
    return when(header){
        "Developer" -> isDebug
        else -> true
    }
}
