package com.sky.sport.screenui.ui.tile.epg

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.extensions.RemainingTime

/**
 * The spoken description of an EPG tile: its content description with the remaining time filled
 * in, or the description as given when there is no remaining time.
 */
fun SemanticsPropertyReceiver.remainingTimeSemantics(joinedRemainingTime: RemainingTime?, tile: Component.EPGTile) {
    contentDescription = joinedRemainingTime?.toContentDescription(tile.contentDescription) ?: tile.contentDescription
}
