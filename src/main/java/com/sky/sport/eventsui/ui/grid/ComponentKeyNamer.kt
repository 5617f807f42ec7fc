package com.sky.sport.eventsui.ui.grid

import com.sky.sport.common.domain.model.screen.Component

// Builds an item key from the component's class name and its position.
internal object ComponentKeyNamer : (Int, Component) -> String {
    /**
     * Index 3 with a FootballTableRow gives "FootballTableRow3". Keys stay unique while indices
     * do.
     */
    override fun invoke(
        intValue: Int,
        component: Component,
    ) = component::class.simpleName + intValue
}
