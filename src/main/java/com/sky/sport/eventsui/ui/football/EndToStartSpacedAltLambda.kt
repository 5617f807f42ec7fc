/*
 * Constraint block that links the item's end to the reference's start with an 8 dp gap, so the
 * item sits just before that reference.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class EndToStartSpacedAltLambda(
  private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.end.linkTo(anchor = reference.start, margin = 8.dp)
  }
}
