/*
 * Builds list item keys from the item's runtime class simple name followed by its index, so a
 * class named Day at index 3 gives "Day3".
 */
package com.sky.sport.eventsui.ui.calendar

import com.sky.sports.events.domain.CalendarItemModel

internal class ComponentKeyFactory : (Int, CalendarItemModel) -> String {
    override fun invoke(index: Int, item: CalendarItemModel): String {
        return "${item::class.simpleName}$index"
    }

    companion object {
        val DEFAULT = ComponentKeyFactory()
    }
}
