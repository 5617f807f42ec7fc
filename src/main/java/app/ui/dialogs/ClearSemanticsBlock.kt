/*
 * Singleton semantics block for callers that need a receiver lambda but add nothing.
 */
package app.ui.dialogs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ClearSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    // Sets no semantics properties.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
