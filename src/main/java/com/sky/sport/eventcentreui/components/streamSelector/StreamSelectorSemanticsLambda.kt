/*
 * Sets the accessibility semantics for one stream tile. The item title becomes its content
 * description. It is marked selected only when the current selected id equals the item's unique
 * id, so a null selected id marks nothing as selected.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem

internal class StreamSelectorSemanticsLambda(
    private val item: StreamSelectorItem.Text,
    private val selectedIdState: State<String?>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = this.item.title
        semantics.selected = this.selectedIdState.value == this.item.uniqueId
    }
}
