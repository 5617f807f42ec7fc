/*
 * Gives a DisposableEffectResult whose dispose step does nothing at all.
 */
package com.sky.sport.group

import androidx.compose.runtime.DisposableEffectResult

class MainActivityDisposableEffect: DisposableEffectResult {
    override fun dispose() {}
}
