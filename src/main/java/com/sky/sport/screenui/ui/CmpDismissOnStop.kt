/*
 * Lifecycle stop-or-dispose result that force-dismisses the consent web view through CmpManager
 * whenever the surrounding start/stop effect stops or leaves composition.
 */
package com.sky.sport.screenui.ui

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import com.sky.sport.interfaces.cmp.CmpManager

internal class CmpDismissOnStop(
    private val scope: LifecycleStartStopEffectScope,
    private val cmpManager: CmpManager,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        cmpManager.forceDismissCmpWebView()
    }
}
