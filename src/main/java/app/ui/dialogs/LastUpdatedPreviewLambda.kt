/*
 * Composable function object that draws an event tile's last-updated label, turning its date into
 * epoch milliseconds before passing it on.
 */
package app.ui.dialogs

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.EventTileLastUpdatedComponent

class LastUpdatedPreviewLambda(private val updated: Component.EventTile.LastUpdated) : @Composable () -> Unit {

	@Composable
	override fun invoke(): Unit = EventTileLastUpdatedComponent(updated.label, updated.date.toEpochMilliseconds())
}
