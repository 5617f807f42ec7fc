/*
 * Captures a session, gradient colours, a label colour, an accent colour, a label string and a
 * modifier, and on a call with no arguments hands all six to F1EventComponent in constructor
 * order.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.collections.immutable.ImmutableList

private class F1EventComponentContent(
    private val session: Component.EventTile.F1Session,
    private val gradientColors: ImmutableList<Color>,
    private val labelColor: Color,
    private val accentColor: Color,
    private val label: String,
    private val modifier: Modifier,
) {
    /**
     * The label is passed as given, so the creator supplies the text.
     */
    @Composable
    operator fun invoke() {
        F1EventComponent(
            session,
            gradientColors,
            labelColor,
            accentColor,
            label,
            modifier,
        )
    }
}
