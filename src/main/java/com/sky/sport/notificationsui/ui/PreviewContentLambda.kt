package com.sky.sport.notificationsui.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.group.ui.theme.SkyGlobal

// Preview content: 0 shows the component, 1 wraps it in a Surface, 2 wraps that Surface in SkyGlobal.
class PreviewContentLambda(val variant: Int) {
    @Composable
    operator fun invoke() {
        // Any variant other than 0 and 1 takes the SkyGlobal branch, so 2 is never checked
        // directly.
        when(variant) {
            0 -> NotificationsUiComponent()
            // Each variant nests the one below it, adding one wrapper around the component.
            1 -> Surface { componentPreview() }
            else -> SkyGlobal { surfacePreview() }
        }
    }

    companion object {
        val componentPreview = PreviewContentLambda(0)
        val surfacePreview = PreviewContentLambda(1)
        val skyGlobalPreview = PreviewContentLambda(2)
    }
}
