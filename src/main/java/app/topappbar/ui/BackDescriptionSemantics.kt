/*
 * Semantics block that sets the content description "back" on a node; reuse the companion's single
 * shared instance instead of allocating new ones.
 */
package app.topappbar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class BackDescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "back"
    }

    companion object {
        val instance = BackDescriptionSemantics()
    }
}
