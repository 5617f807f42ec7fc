/*
 * Constraint block that links the item's start to a given vertical anchor, such as a guideline or
 * barrier, with no margin.
 */
package com.sky.sport.eventsui.ui.football

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

public class StartAnchorLambda(
  private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(anchor = anchor)
  }
}
