/*
 * Semantics block that sets a node's content description from prefix and suffix, with mode
 * choosing the separator.
 */
package app.ui.dialogs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ContentDescriptionLambda(
	private val prefix: String,
	private val suffix: String,
	private val mode: Int,
) : (SemanticsPropertyReceiver) -> Unit {

	override fun invoke(receiver: SemanticsPropertyReceiver) {
		// Mode 0 joins with a space, so "Live" and "Now" give "Live Now"; every other mode gives
		// "Live, Now".
		when (mode) {
			0 -> receiver.contentDescription = "$prefix $suffix"
			1 -> receiver.contentDescription = "$prefix, $suffix"
			2 -> receiver.contentDescription = "$prefix, $suffix"
			else -> receiver.contentDescription = "$prefix, $suffix"
		}
	}
}
