/*
 * Constraint block that places the item before the given reference by linking its end to the
 * reference's start, leaving an 8 dp gap.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class EndToStartSpacedLambda(
  private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.end.linkTo(anchor = reference.start, margin = 8.dp)
  }
}
