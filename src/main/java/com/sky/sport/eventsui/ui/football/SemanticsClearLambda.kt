/*
 * Provides two fixed semantics blocks, told apart by variant, and neither block adds any property
 * to the receiver.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The private constructor limits instances to the two companion values, variant 0 and variant 1.
 */
public class SemanticsClearLambda private constructor(public val variant: Int) : Function1<SemanticsPropertyReceiver, Unit> {
  public override fun invoke(semantics: SemanticsPropertyReceiver) {
    when (this.variant) {
      0 -> Unit
      else -> Unit
    }
  }

  public companion object {
    public val clearSemanticsFirst: SemanticsClearLambda = SemanticsClearLambda(variant = 0)

    public val clearSemanticsSecond: SemanticsClearLambda = SemanticsClearLambda(variant = 1)
  }
}
