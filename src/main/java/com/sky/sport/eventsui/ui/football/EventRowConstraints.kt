package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import kotlinx.coroutines.channels.Channel

/**
 * The children of a football table row, declared inside EventRowComposable's ConstraintLayout.
 */
@Composable
fun ConstraintLayoutScope.EventRowConstraints(tableRow: UiModels.FootballTableRow) {
    EventRowConstraintLayoutContent(
        remember { mutableStateOf(Unit) },
        this,
        0,
        remember { mutableStateOf(null) },
        remember { mutableStateOf(null) },
        remember { Channel() },
        tableRow,
    )()
}

/**
 * The column headings of a football table, declared inside EventHeadingRowContent's
 * ConstraintLayout.
 */
@Composable
fun ConstraintLayoutScope.EventHeadingRowInlineLayout(table: Component.EventTile.FootballTable) {
    EventHeadingRowConstraints(remember { mutableStateOf(Unit) }, this, {}, table)()
}
