package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.FloatingButton
import screen.DrawerItemSelector

/**
 * Maps each drawer item through DrawerItemSelector.BUTTON, giving exactly one button per
 * item from FloatingButtonParameterProvider.
 */
class MoreButtonParameterProvider : PreviewParameterProvider<FloatingButton> {
    override val values: Sequence<FloatingButton>
        get() = FloatingButtonParameterProvider()
            .values
            .map(DrawerItemSelector.BUTTON).filterIsInstance<FloatingButton>()
}
