/*
 * Keeps one session and renders F1EventComponentPreview for it whenever the instance is called.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

private class F1EventPreviewRunner(
    private val session: Component.EventTile.F1Session,
) {
    @Composable
    operator fun invoke() {
        F1EventComponentPreview(session)
    }
}
