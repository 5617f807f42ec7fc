/*
 * Supplies semantics blocks as function objects. Each one sets the node's content description to
 * the stored text. The resource-id variant also turns on testTagsAsResourceId, so test tags in
 * that subtree are exposed as resource ids to UI testing tools.
 */
package app.bottombar

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTagsAsResourceId

@Suppress("UseComposableCopy", "CyclomaticComplexMethod", "ImplicitNullableNothingType")
internal class SemanticsDescriptionLambda(
    private val text: String,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = text
    }
}

internal class SemanticsDescriptionResourceIdLambda(
    private val text: String,
) : Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = text
        // testTagsAsResourceId is an experimental Compose API, which is why this method opts in.
        receiver.testTagsAsResourceId = true
    }
}
