package com.sky.sport.eventsui.ui.tennis

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics blocks used by the tennis tiles. Variants 0 and 1 leave the receiver untouched,
 * the others set an empty content description.
 */
class TennisSemanticsAction(private val variant: Int) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Variants 0 and 1 do nothing, so a block built from them only clears semantics when passed to
     * clearAndSetSemantics. Variants 2 and 3 set an empty description.
     */
    companion object {
        @JvmField
        val clearSemantics: TennisSemanticsAction = TennisSemanticsAction(0)

        @JvmField
        val clearSemanticsAlt: TennisSemanticsAction = TennisSemanticsAction(1)

        @JvmField
        val emptyDescription: TennisSemanticsAction = TennisSemanticsAction(2)

        @JvmField
        val emptyDescriptionAlt: TennisSemanticsAction = TennisSemanticsAction(3)
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Any variant other than 0 or 1 sets the empty description, including negative or
        // out-of-range values.
        when (variant) {
            0, 1 -> {}
            else -> receiver.contentDescription = ""
        }
    }
}
