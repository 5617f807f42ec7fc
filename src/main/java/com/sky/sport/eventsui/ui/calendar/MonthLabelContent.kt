/*
 * Draws an item's month name centred in the box whose scope it receives. The BoxScope is kept
 * because align is only available on Modifier within that scope.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sky.sports.events.domain.CalendarItemModel

internal class MonthLabelContent(
    private val item: CalendarItemModel,
    private val boxScope: BoxScope
) {
    @Composable
    operator fun invoke() {
        // Month name with only its first letter in upper case
        val monthLabel =
            item.month.lowercase().replaceFirstChar { it.uppercase() }
        // For example, a month of "MARCH" is shown as "March", and an empty month gives an empty
        // label.
        MonthComponent(
            text = monthLabel,
            modifier = with(boxScope) { Modifier.align(Alignment.Center) }
        )
    }
}
