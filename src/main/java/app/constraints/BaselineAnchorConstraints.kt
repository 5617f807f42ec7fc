/*
 * Pins a composable's end 16dp inside the parent's end and lines its text baseline up with the
 * bottom edge of the reference given at construction.
 */
package app.constraints

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BaselineAnchorConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope,
    ) {
        with(scope) {
            end.linkTo(
                anchor = parent.end,
                margin = 16.dp,
            )
            // A zero margin puts the baseline flush on that bottom edge.
            baseline.linkTo(
                anchor = reference.bottom,
                margin = 0.dp,
            )
        }
    }
}
