/*
 * Builds a grid item key by appending the index to the component's simple class name, so a class
 * Foo at index 3 gives Foo3.
 */
package com.sky.sport.screenui.ui.gridUtils

import com.sky.sport.common.domain.model.screen.Component

object ComponentKeyFactory : (Int, Component) -> Any {
    override fun invoke(index: Int, component: Component): Any {
        return component::class.simpleName + index
    }
}
