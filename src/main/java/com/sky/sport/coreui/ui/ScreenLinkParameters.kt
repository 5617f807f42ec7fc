/*
 * Supplies Koin parameters holding a screen link's URL. The item must be a
 * NavigationItem.ScreenLink, because the cast throws ClassCastException for any other subtype.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.common.domain.model.navigation.NavigationItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ScreenLinkParameters(private val navigationItem: NavigationItem) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val url = (navigationItem as NavigationItem.ScreenLink).url
        return parametersOf(url)
    }
}
