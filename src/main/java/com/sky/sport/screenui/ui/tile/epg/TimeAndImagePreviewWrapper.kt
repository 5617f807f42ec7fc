package com.sky.sport.screenui.ui.tile.epg

import androidx.compose.runtime.Composable
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.common.di.mockTimeDependencies

@Composable
fun TimeAndImagePreviewWrapper(content: @Composable () -> Unit) {
    // Every preview wrapped here gets the mock time dependencies the tiles read.
    KoinPreviewProvider(
        appDeclaration = { modules(mockTimeDependencies) },
        content = { content() },
    )
}
