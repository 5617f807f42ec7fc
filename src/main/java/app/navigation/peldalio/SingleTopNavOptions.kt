/*
 * Sets launchSingleTop, so navigating to the current top destination does not stack a duplicate.
 */
package app.navigation.peldalio

import androidx.navigation.NavOptionsBuilder

internal object SingleTopNavOptions {
    val instance: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
}
