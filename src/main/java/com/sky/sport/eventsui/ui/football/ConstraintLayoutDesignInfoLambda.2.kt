package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * A lambda function that provides design info for layout inspection tools.
 */
class ConstraintLayoutDesignInfoLambda(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    
    /**
     * Registers the measurer as the design info provider on this node's semantics, so layout
     * inspection tools can query the resolved constraints.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
