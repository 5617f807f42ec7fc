package com.sky.sport.screenui.ui.tile.epg

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

/**
 * Preview body of the EPG tile details: the details of [tile] on a plain surface, with no
 * remaining time.
 */
@Composable
fun ExtraTileDetailsPreviewSurface(tile: Component.EPGTile) {
    Surface {
        EPGExtraTileDetails(tile = tile, remainingTime = "")
    }
}
