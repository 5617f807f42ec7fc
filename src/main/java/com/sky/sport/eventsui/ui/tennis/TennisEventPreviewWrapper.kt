package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.group.ui.theme.SkyGlobal

/**
 * Wraps the tile of one match in the theme so it can be called as a preview composable.
 */
class TennisEventPreviewWrapper(val tennisMatch: UiModels.TennisMatch) {
    @Composable
    operator fun invoke() {
        SkyGlobal {
            EventTileTennisEventComponent(tennisMatch)
        }
    }
}
