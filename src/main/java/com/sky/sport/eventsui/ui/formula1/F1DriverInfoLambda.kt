/*
 * Stores a driver, a colour and a modifier up front and passes all three to F1DriverInfo when
 * invoked, which turns that call into a parameterless composable block.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.screen.Component

class F1DriverInfoLambda(
    private val driver: Component.EventTile.Driver,
    private val color: Color,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        F1DriverInfo(driver, color, modifier)
    }
}
