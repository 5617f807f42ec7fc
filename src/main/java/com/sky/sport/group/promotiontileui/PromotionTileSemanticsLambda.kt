/*
 * Sets accessibility semantics for a promotion tile, usable as a semantics block.
 */
package com.sky.sport.group.promotiontileui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.sky.sport.common.domain.model.screen.Component

class PromotionTileSemanticsLambda(private val tile: Component.PromotionTile) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Accessibility services then treat the tile as a button and use its content description
        // as the spoken label.
        receiver.role = Role.Button
        receiver.contentDescription = tile.contentDescription
    }
}
