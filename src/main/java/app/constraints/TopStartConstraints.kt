/*
 * Places a composable 16dp in from the parent's top and start edges and leaves its size to wrap
 * its content. LiveEventTileConstraintSet uses it for the live tag.
 */
package app.constraints

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

data object TopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(
                anchor = parent.top,
                margin = 16.dp,
            )
            start.linkTo(
                anchor = parent.start,
                margin = 16.dp,
            )
        }
    }
}
