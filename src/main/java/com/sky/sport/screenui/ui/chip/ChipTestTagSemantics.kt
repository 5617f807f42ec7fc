/*
 * Holds a shared semantics block that marks test tags as resource ids. The private constructor
 * makes callers reuse testTagAsResourceId instead of creating one per node.
 */
package com.sky.sport.screenui.ui.chip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Holds the common test tag semantics configuration
 */
internal class ChipTestTagSemantics private constructor() : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }

    companion object {
        val testTagAsResourceId = ChipTestTagSemantics()
    }
}
