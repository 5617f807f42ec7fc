/*
 * Wraps one fixed description string as a semantics block that any receiver it is applied to will
 * use.
 */
package screenui.tile.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class ContentDescriptionSemantics(
    private val description: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Assigns rather than appends, so each call replaces the receiver's description.
        receiver.contentDescription = description
    }
}
