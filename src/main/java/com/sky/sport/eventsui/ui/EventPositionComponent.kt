/*
 * Renders a small bordered pill that shows how an event entry's position changed, as an optional
 * arrow followed by the change text. The direction picks both the text and the icon, and None
 * shows a dash with no arrow. The text colour comes from the caller, while each arrow has a fixed
 * tint for its direction.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.R
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun EventPositionComponent(
    positionChange: Component.EventTile.PositionChange,
    color: Color
) {
    // Only None swaps the value for a dash. Up, Down and any other direction show value exactly as
    // given, so Up with value "3" renders an up arrow and then "3".
    val text = when (positionChange.direction) {
        Component.EventTile.PositionChange.PositionState.None -> "-"
        else -> positionChange.value
    }

    // The pill is a fixed 44dp by 22dp box with a 1dp light grey rounded border. Its content is
    // centred in both directions.
    Row(
        modifier = Modifier
            .size(width = 44.dp, height = 22.dp)
            .border(
                width = 1.dp, // Set border width to 1dp
                color = Color.LightGray, // Set border color to light gray
                RoundedCornerShape(CornerSize(12.dp))
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (positionChange.direction) {
            Component.EventTile.PositionChange.PositionState.Up -> {
                // Up uses its own tint and ignores the caller's colour. Because the end padding is
                // applied after the size, it comes out of the 16dp width and separates the arrow
                // from the text.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.position_arrow_up),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 16.dp, height = 24.dp)
                        .padding(end = 4.dp)
                        .fillMaxHeight(),
                    tint = Color(0xFF299934),
                )
            }

            Component.EventTile.PositionChange.PositionState.Down -> {
                // Down reuses the up-arrow drawable and flips it with scaleY -1, so only one asset
                // is needed. The flip changes only how the icon is drawn, not its layout, so it
                // keeps the same size and padding as Up.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.position_arrow_up),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 16.dp, height = 24.dp)
                        .padding(end = 4.dp)
                        .fillMaxHeight()
                        .graphicsLayer {
                            scaleY = -1f // Flip vertically
                        },
                    tint = Color(0xFFFA5E6E),
                )
            }

            // None, like any other direction, draws no icon, which leaves the text alone in the
            // middle of the pill.
            Component.EventTile.PositionChange.PositionState.None -> {}

            else -> {}
        }

        // The text fills the row's height and then centres itself vertically inside it.
        // clearAndSetSemantics hides the value from accessibility services, and neither arrow has
        // a content description, so screen readers get nothing from the whole pill.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentHeight(Alignment.CenterVertically)
                .clearAndSetSemantics {},
            color = color,
            style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium)
        )
    }
}
