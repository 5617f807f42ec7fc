/*
 * Draws a race time as end-aligned, medium-weight body4 text in the given color. The text carries
 * the given test tag and is hidden from accessibility services.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.sky.sport.group.ui.theme.SkyTheme

internal class RaceTimeTextLambda(val testTag: String, val color: Color) {
    @Composable
    operator fun invoke(raceTime: String) {
        val body4 = SkyTheme.typography.body4
        val modifier = Modifier
            .testTag(testTag)
            .wrapContentHeight()
            .clearAndSetSemantics(ClearSemanticsLambda.CLEAR_SEMANTICS_5)
        // TextAlign.End lines the time up against the end edge of whatever width the text is
        // given.
        Text(
            modifier = modifier,
            text = raceTime,
            color = color,
            textAlign = TextAlign.End,
            fontWeight = FontWeight.Medium,
            style = body4
        )
    }
}
