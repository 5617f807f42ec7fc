/*
 * Single function object in which caseIndex picks one action on an untyped argument, using the
 * stored text. Most cases set content description, heading, error, pane title or traversal flags
 * on a SemanticsPropertyReceiver and return Unit. Three cases compare text with a string or a
 * listener's trigger event id and return a Boolean. Others render text as HTML into a TextView or
 * report it as a position discontinuity to a player addon or listener. An argument of the wrong
 * type for the chosen case makes its cast throw.
 */
package app.ui.dialogs

import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.text.HtmlCompat
import com.adobe.marketing.mobile.internal.eventhub.ResponseListenerContainer
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

class SemanticsSetterLambda(private val text: String, private val caseIndex: Int) : (Any?) -> Any? {

	@OptIn(ExperimentalComposeUiApi::class)
	override operator fun invoke(value: Any?): Any? {
		// Cases 0 to 28 each pick an action; any other index, negative ones included, falls
		// through to the final string comparison.
		return when (this.caseIndex) {
			0, 1 -> {
				(value as SemanticsPropertyReceiver).contentDescription = this.text
				Unit
			}

			2 -> {
				(value as SemanticsPropertyReceiver).contentDescription = this.text
				value.heading()
			}

			3 -> return (value as ResponseListenerContainer).triggerEventId == this.text
			4 -> {
				(value as SemanticsPropertyReceiver).contentDescription = this.text
				value.testTagsAsResourceId = true
				Unit
			}

			5, 6, 7, 8, 9, 10, 20, 22, 23, 24 -> {
				value as SemanticsPropertyReceiver
				value.contentDescription = this.text
				Unit
			}

			11, 19 -> {
				value as SemanticsPropertyReceiver
				value.error(this.text)
			}

			12, 14, 15, 16 -> {
				value as SemanticsPropertyReceiver
				value.paneTitle = this.text
				Unit
			}

			13, 17, 18 -> {
				value as SemanticsPropertyReceiver
				value.contentDescription = this.text
				Unit
			}

			21 -> {
				value as SemanticsPropertyReceiver
				value.isTraversalGroup = true
				value.contentDescription = this.text
				Unit
			}

			// A null value is accepted here and gives false, because text is never null.
			25 -> return value as String? == this.text
			26 -> {
				(value as TextView).text = HtmlCompat.fromHtml(this.text, 63)
				Unit
			}

			27 -> {
				(value as Addon).onPositionDiscontinuity(this.text)
				Unit
			}

			28 -> {
				(value as PlayerEngineItemListener).onPositionDiscontinuity(this.text)
				Unit
			}

			else -> {
				// Returns true when value differs from text; unlike case 25, a null value makes
				// this cast throw.
				return value as String != this.text
			}
		}
	}
}
