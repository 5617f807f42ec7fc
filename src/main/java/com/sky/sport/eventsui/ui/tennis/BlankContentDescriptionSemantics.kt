/*
 * Applied as a semantics block, it gives the receiver a contentDescription whose only text is
 * empty; INSTANCE lets callers share one object instead of allocating new ones.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Sets an empty content description. */
class BlankContentDescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = ""
    }

    companion object {
        @JvmField
        val INSTANCE = BlankContentDescriptionSemantics()
    }
}
