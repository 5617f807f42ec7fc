/*
 * Supplies Koin parameters holding the URL of a top-nav item's content when that content is a
 * ScreenLink. For any other content the safe cast gives null, and that null is passed on as the
 * parameter with no empty-string substitution.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class TopNavItemParameters(private val topNavItem: TopNavItem) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val url = (topNavItem.content as? NavigationItem.ScreenLink)?.url
        return parametersOf(url)
    }
}
