/*
 * Forwards the timestamp decorator unchanged to TileContentTimestampComponentPreview, as an
 * internal composable entry point in this package.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.screenui.ui.tile.TileContentTimestampComponentPreview

@Composable
internal fun TileContentTimestampPreviewLambda(
    timestamp: Decorator.Timestamp,
) {
    TileContentTimestampComponentPreview(timestamp)
}
