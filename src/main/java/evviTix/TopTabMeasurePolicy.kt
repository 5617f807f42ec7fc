/*
 * Measures one child with the incoming constraints, reports the child's size as its own, and
 * places the child at the origin. When asked, it also publishes the measured width in Dp to shared
 * state.
 */
package evviTix

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.MeasureResult

class TopTabMeasurePolicy(
    private val updateWidth: Boolean,
    private val widthState: MutableState<Dp>,
    private val density: Float
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val width = placeable.width
        if (updateWidth) {
            // Converts pixels to Dp by dividing by density: 300 px at density 2.0 gives 150 dp.
            // The state is written only when updateWidth is true.
            widthState.value = Dp(width / density)
        }
        return scope.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = PlaceRelativeLayout(placeable)
        )
    }
}
