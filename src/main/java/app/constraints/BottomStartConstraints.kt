/*
 * Anchors a composable to the parent's bottom-start corner with 16dp insets on both sides. As a
 * data object, it is one shared instance wherever this block is passed.
 */
package app.constraints

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

data object BottomStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(
            scope,
        ) {
            // Width comes from the horizontal constraints, not from the content's wrapped size.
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
