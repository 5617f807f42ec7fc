/*
 * Draws one lap time as a single-line, centred label inside a small rounded box with a horizontal
 * gradient fill and a 1dp border. The colours and the scale are fixed per instance, while the time
 * is given on each call and also serves as the test tag.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.collections.immutable.ImmutableList

internal class LapTimeTile(
    private val gradientColors: ImmutableList<Color>,
    private val borderColor: Color,
    private val tileScale: Float,
    private val textColor: Color,
) {
    /**
     * A tileScale of 1 gives a 90dp by 22dp box, and 1.5 gives 135dp by 33dp; the text style is
     * not scaled, and with softWrap off and maxLines 1 a long time is clipped.
     */
    @Composable
    operator fun invoke(time: String) {
        // The padding comes first, so the 6dp start gap lies outside the fill and border, which
        // share one 2dp rounded shape; tiles with the same time share a test tag.
        Text(
            modifier =
                Modifier
                    .padding(start = 6.dp)
                    .background(
                        brush = Brush.horizontalGradient(gradientColors),
                        shape = RoundedCornerShape(2.dp),
                    ).border(
                        width = 1.dp,
                        color = borderColor,
                        shape = RoundedCornerShape(2.dp),
                    ).width(90.dp * tileScale) // Multiply width by scale
                    .height(22.dp * tileScale) // Multiply height by scale
                    .wrapContentHeight(Alignment.CenterVertically)
                    .testTag(time),
            text = time,
            color = textColor,
            textAlign = TextAlign.Center,
            softWrap = false,
            maxLines = 1,
            style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
        )
    }
}
