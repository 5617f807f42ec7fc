/*
 * Shows a timestamp label through TileContentTimestampAgeComponent, sending showAge as showDivider
 * and compact as highlighted under the component's own parameter names.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.screenui.ui.tile.TileContentTimestampAgeComponent

@Composable
internal fun TileContentTimestampAgeLambda(
    label: String,
    showAge: Boolean,
    compact: Boolean,
) {
    TileContentTimestampAgeComponent(
        time = label,
        showDivider = showAge,
        highlighted = compact,
    )
}
