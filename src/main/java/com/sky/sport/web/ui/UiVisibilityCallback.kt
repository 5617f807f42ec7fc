/*
 * Function object that passes a visibility flag unchanged to WebHelper.setUIComponentsVisible.
 */
package com.sky.sport.web.ui

import com.sky.sport.web.domain.WebHelper

internal class UiVisibilityCallback(
    private val webHelper: WebHelper
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        webHelper.setUIComponentsVisible(visible)
    }
}
