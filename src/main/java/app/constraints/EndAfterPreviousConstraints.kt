/*
 * Places a composable in the top row, after a sibling reference, with 16dp gaps to the parent's
 * top, to that sibling's end and to the parent's end.
 */
package app.constraints

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EndAfterPreviousConstraints(
    private val previous: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The width fills the span from previous.end plus 16dp to parent.end minus 16dp, so a
            // wider sibling leaves this composable narrower.
            width = Dimension.fillToConstraints

            top.linkTo(
                anchor = parent.top,
                margin = 16.dp,
            )
            start.linkTo(
                anchor = previous.end,
                margin = 16.dp,
            )
            end.linkTo(
                anchor = parent.end,
                margin = 16.dp,
            )
        }
    }
}
