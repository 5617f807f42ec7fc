/*
 * Captures the item list and an optional dark theme flag so StreamSelectorContentPreview can be
 * used as a no-argument composable; invoking it forwards both unchanged.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.runtime.Composable
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem

internal class StreamSelectorContentPreviewLambda(
    private val items: List<StreamSelectorItem.Text>,
    private val darkTheme: Boolean?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StreamSelectorContentPreview(this.items, this.darkTheme)
    }
}
