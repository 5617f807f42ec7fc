/*
 * Supplies semantics blocks that set nothing. Passed to clearAndSetSemantics, any of these
 * instances removes the node's semantics and its children's semantics and adds none in their
 * place.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ClearSemanticsLambda(val index: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}

    companion object {
        /**
         * The six shared instances differ only by index, which invoke never reads.
         */
        val CLEAR_SEMANTICS_0 = ClearSemanticsLambda(0)
        val CLEAR_SEMANTICS_1 = ClearSemanticsLambda(1)
        val CLEAR_SEMANTICS_2 =
            ClearSemanticsLambda(
                2
            )
        val CLEAR_SEMANTICS_3 = ClearSemanticsLambda(3)
        val CLEAR_SEMANTICS_4 = ClearSemanticsLambda(4)
        val CLEAR_SEMANTICS_5 = ClearSemanticsLambda(5)
    }
}
