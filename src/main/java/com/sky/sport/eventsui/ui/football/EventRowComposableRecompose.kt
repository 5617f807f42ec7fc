/*
 * Composable that hands the table row straight to EventRowComponent and adds nothing else.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

@Composable
fun EventRowComposableRecompose(
    tableRow: UiModels.FootballTableRow,
) {
    EventRowComponent(tableRow)
}
