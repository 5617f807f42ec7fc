/*
 * Semantics block that registers the shared `Measurer` as the design-info provider of the layout
 * node, so tooling can query its measured constraint data.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class ConstraintLayoutDesignInfoLambda(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        setDesignInfoProvider(semanticsPropertyReceiver, measurer)
    }

}
