/*
 * Wraps one of three fixed tags in a Material3 Surface chosen by kind, and the companion holds one
 * ready instance for each kind.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable

class TagSurfaceLambda(val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 0 shows Transfer and 1 shows Live; any other value, not just 2, falls back to
        // LivePlay.
        when (kind) {
            0 -> androidx.compose.material3.Surface(content = TransferTagLambda.Companion.instance)
            1 -> androidx.compose.material3.Surface(content = LiveTagLambda.Companion.instance)
            else -> androidx.compose.material3.Surface(content = LivePlayTagLambda.Companion.instance)
        }
    }
    companion object {
        val surfaceTransfer = TagSurfaceLambda(0)
        val surfaceLive = TagSurfaceLambda(1)
        val surfaceLivePlay = TagSurfaceLambda(2)
    }
}
