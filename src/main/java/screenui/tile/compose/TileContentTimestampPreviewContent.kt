/*
 * Renders a timestamp decorator as relative time inside the SkyGlobal theme.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.extensions.toRelativeTime
import com.sky.sport.screenui.ui.tile.TileContentTimestampAgeComponent

@Composable
internal fun TileContentTimestampPreviewContent(
    timestamp: Decorator.Timestamp,
) {
    SkyGlobal {
        // The date is converted with toRelativeTime before display, and only time is passed,
        // leaving showDivider and highlighted at the component's defaults.
        TileContentTimestampAgeComponent(
            time = timestamp.date.toRelativeTime(),
        )
    }
}
