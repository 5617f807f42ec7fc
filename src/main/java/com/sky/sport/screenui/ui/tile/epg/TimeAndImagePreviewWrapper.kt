package com.sky.sport.screenui.ui.tile.epg

import androidx.compose.runtime.Composable
import com.sky.sport.commonui.ui.KoinPreviewProvider

@Composable
fun TimeAndImagePreviewWrapper(content: @Composable () -> Unit) {
    // Night mode is requested for every preview wrapped here.
    KoinPreviewProvider(
        koinModules = { previewInstance },
        isNightMode = true,
        content = { content() },
    )
}
