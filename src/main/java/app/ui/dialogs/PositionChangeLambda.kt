package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.EventPositionComponent

class PositionChangeLambda(
    val change: Component.EventTile.PositionChange,
    val value: Long,
    val changedFlags: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // toULong keeps the Long's bits, so a packed color whose top bit makes the Long negative
        // still reaches Color unchanged.
        EventPositionComponent(change, Color(value.toULong()))
    }
}
