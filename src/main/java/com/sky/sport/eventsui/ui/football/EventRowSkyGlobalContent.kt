/*
 * Composable content lambda that renders the given football table row with EventRowComponent
 * inside the SkyGlobal theme.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.group.ui.theme.SkyGlobal

class EventRowSkyGlobalContent(private val row: UiModels.FootballTableRow) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() =
        SkyGlobal {
            EventRowComponent(row)
        }
}
