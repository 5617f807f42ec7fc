/*
 * Links a composable's start and bottom 16dp in from the parent, which puts it in the bottom-start
 * corner. It makes the same links as BottomStartConstraints.
 */
package app.constraints

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

data object StartBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(
            scope,
        ) {
            // Width follows the horizontal constraints rather than the content's size.
            width = Dimension.fillToConstraints

            start.linkTo(
                anchor = parent.start,
                margin = 16.dp,
            )
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 16.dp,
            )
        }
    }
}
