package com.sky.sport.navigationui.navgraph.commands.extensions

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.sky.sport.navigation.domain.NamedNavigationArgument

/**
 * The navigation library's argument for a destination's declared argument, with its default value.
 */
fun NamedNavigationArgument.toNamedNavArgument(): NamedNavArgument {
    val default = argument.defaultValue
    return navArgument(name) { defaultValue = default }
}
