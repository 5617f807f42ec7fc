/*
 * Draws StreamSelectorContent for previews with the given items and view model, on the theme's
 * core background with 16 dp of bottom padding. The colour comes from whatever theme encloses it.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.group.ui.theme.SkyTheme

internal class StreamSelectorPreviewContentLambda(
    private val items: List<StreamSelectorItem.Text>,
    private val viewModel: StreamSelectorViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // No selection callback is passed here, so this call relies on StreamSelectorContent's
        // default for that parameter.
        StreamSelectorContent(
            items,
            viewModel,
            Modifier
                .background(SkyTheme.skyColors.coreBackground)
                .padding(bottom = 16.dp)
        )
    }
}
