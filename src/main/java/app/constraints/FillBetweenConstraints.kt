/*
 * Stretches a composable across the parent with 16dp side insets and fits it vertically between
 * two sibling references. It sits 6dp below the first reference and 6dp above the second.
 */
package app.constraints

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillBetweenConstraints(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope,
    ) {
        with(scope) {
            // Only the width is set to fill. The height stays at its default, so the top and
            // bottom links centre the composable in the gap instead of stretching it.
            width = Dimension.fillToConstraints
            top.linkTo(
                anchor = above.bottom,
                margin = 6.dp,
            )
            start.linkTo(
                anchor = parent.start,
                margin = 16.dp,
            )
            end.linkTo(
                anchor = parent.end,
                margin = 16.dp,
            )
            bottom.linkTo(
                anchor = below.top,
                margin = 6.dp,
            )
        }
    }
}
