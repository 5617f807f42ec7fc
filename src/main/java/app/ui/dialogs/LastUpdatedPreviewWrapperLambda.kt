/*
 * Composable function object that passes its stored last-updated tile value unchanged to the
 * preview composable each time it is invoked.
 */
package app.ui.dialogs

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.EventTileLastUpdatedPreview

class LastUpdatedPreviewWrapperLambda(private val element: Component.EventTile.LastUpdated) : @Composable () -> Unit {

	@Composable
	override fun invoke(): Unit = EventTileLastUpdatedPreview(element)
}
