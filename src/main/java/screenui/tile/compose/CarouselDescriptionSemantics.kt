/*
 * Assigns a fixed accessibility content description to a semantics receiver, so it can serve as a
 * semantics block lambda.
 */
package screenui.tile.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class CarouselDescriptionSemantics(private val description: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}
