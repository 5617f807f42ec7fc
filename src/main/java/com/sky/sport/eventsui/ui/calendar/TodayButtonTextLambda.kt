/*
 * Captures the label text and its two colours, and composes TodayButtonText with them each time
 * invoke runs.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class TodayButtonTextLambda(
    private val text: String,
    private val textColor: Color,
    private val backgroundColor: Color
) {
    @Composable
    operator fun invoke(){
        TodayButtonText(text, textColor, backgroundColor)
    }

}
