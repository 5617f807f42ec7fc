/*
 * Holds enabled, selected and label values and composes ItemNumberComponent with them when
 * invoked.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.runtime.Composable

class ItemNumberLambda (
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val label: String
) {
    @Composable
    operator fun invoke() {
        ItemNumberComponent(isEnabled, isSelected, label)
    }

}
