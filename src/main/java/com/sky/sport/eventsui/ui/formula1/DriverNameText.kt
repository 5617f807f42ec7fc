/*
 * Renders a driver name as one line of medium-weight body text in the given colour, and cuts off
 * long names with an ellipsis.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyTheme

class DriverNameText(
    private val driver: Component.EventTile.Driver,
    private val color: Color,
) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(driverName: String) {
        Text(
            text = driverName,
            modifier = Modifier.testTag(driver.name),
            color = color,
            style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
