/*
 * Places one measured child at the layout origin through placeRelative, which mirrors the position
 * in right-to-left layouts.
 */
package evviTix

import androidx.compose.ui.layout.Placeable

class PlaceRelativeLayout(
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.placeRelative(0, 0) }
    }
}
