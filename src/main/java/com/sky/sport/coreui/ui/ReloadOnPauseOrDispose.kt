/*
 * Lifecycle pause-or-dispose result that tells the reload use case the screen has paused or left
 * composition.
 */
package com.sky.sport.coreui.ui

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.sky.sport.common.useCase.ReloadContentUseCase

class ReloadOnPauseOrDispose(
    private val scope: LifecycleResumePauseEffectScope,
    private val reloadContentUseCase: ReloadContentUseCase
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        reloadContentUseCase.onPauseOrDispose()
    }

}
