/*
 * Supplies Koin parameters holding a screen link's URL. When the link or its url is null, an empty
 * string is used instead, so the holder always receives a non-null String.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.common.domain.model.navigation.NavigationItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NullableScreenLinkParameters(private val screenLink: NavigationItem.ScreenLink?) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(screenLink?.url ?: "")
    }
}
