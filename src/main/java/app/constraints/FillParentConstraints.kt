/*
 * Ties a composable to the parent's top, bottom and start, with a 16dp start inset and no vertical
 * margins.
 */
package app.constraints

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

data object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(
            scope,
        ) {
            // No end link is made, so the start anchor is the only horizontal constraint this fill
            // has.
            width = Dimension.fillToConstraints
            top.linkTo(
                anchor = parent.top,
                margin = 0.dp,
            )
            start.linkTo(
                anchor = parent.start,
                margin = 16.dp,
            )
            // Height is left unset, so the two 0dp links centre the composable vertically rather
            // than stretch it.
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 0.dp,
            )
        }
    }
}
