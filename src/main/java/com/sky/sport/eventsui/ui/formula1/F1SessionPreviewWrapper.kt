/*
 * Renders a full F1EventTile for one session inside the SkyGlobal theme, so any theme values the
 * tile reads come from that wrapper.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal

internal class F1SessionPreviewWrapper(
    private val session: Component.EventTile.F1Session,
) {
    @Composable
    operator fun invoke() {
        SkyGlobal {
            F1EventTile(
                session,
                0,
                Modifier,
            )
        }
    }
}
