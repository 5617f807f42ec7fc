/*
 * Preview entry point that resolves a StreamSelectorViewModel from Koin, wraps the content in
 * SkyGlobal and draws it through StreamSelectorPreviewContentLambda. A null dark theme flag falls
 * back to the system setting, while true or false forces that theme.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import org.koin.androidx.compose.koinViewModel

internal class StreamSelectorPreviewLambda(
    private val items: List<StreamSelectorItem.Text>,
    private val darkTheme: Boolean?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val viewModel = koinViewModel<StreamSelectorViewModel>()
        SkyGlobal(
            darkTheme ?: isSystemInDarkTheme()
        ) { StreamSelectorPreviewContentLambda(items, viewModel).invoke() }
    }
}
