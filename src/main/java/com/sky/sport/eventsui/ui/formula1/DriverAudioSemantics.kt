/*
 * Wraps one driver as a semantics block, so that when Compose applies it to a node, the node's
 * content description becomes that driver's audio description.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sky.sport.common.domain.model.screen.Component

private class DriverAudioSemantics(
    private val driver: Component.EventTile.Driver,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            contentDescription = driver.audioDescription
        }
    }
}
