/*
 * Semantics block that makes test tags visible as resource IDs on the node it is applied to; one
 * shared instance is provided.
 */
package app.sport.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

class TestTagSemanticsLambda private constructor() : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(its: SemanticsPropertyReceiver) {
        its.testTagsAsResourceId = true
    }

    companion object {
        val instance = TestTagSemanticsLambda()
    }
}
