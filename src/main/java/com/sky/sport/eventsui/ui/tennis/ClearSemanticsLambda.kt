package com.sky.sport.eventsui.ui.tennis

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Sets no semantics; used to clear them.
object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Empty on purpose: passing this adds no semantics properties.
     */
    override operator fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
    }

}
