/*
 * Lifecycle start effect that shows the consent prompt on each start, but only when the CMP
 * manager is connected. It then returns the stop-or-dispose result built by
 * `PrivacyOptionsComponentOnStopOrDispose` for the same manager. The banner values are passed to
 * `ConsentPaddingFactory` unchanged.
 */
package com.sky.sport.screenui.ui

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import app.cmp.ConsentPaddingFactory
import com.sky.sport.interfaces.cmp.CmpManager

/**
 * Shows the CMP consent prompt on start when the manager is connected.
 */
@Suppress("ClassNaming")
class CmpPromptOnStartEffect(
  private val cmpManager: CmpManager,
  private val bannerPosition: Int,
  private val bannerStyle: Int,
  private val bannerModifiers: Int,
  private val gppCmpId: Int,
) : LifecycleStartStopEffectScope.() -> LifecycleStopOrDisposeEffectResult {
  override fun invoke(lifecycleStartStopEffectScope: LifecycleStartStopEffectScope): LifecycleStopOrDisposeEffectResult =
    with(cmpManager) {
      // When the manager is not connected, no prompt is shown, but the stop/dispose result is
      // still built and returned, because the effect scope always needs one.
      if (isConnected()) {
        cmpPrompt(
          true,
          ConsentPaddingFactory(
            bannerPosition,
            bannerStyle,
            bannerModifiers,
            gppCmpId,
            1,
          ),
        )
      }
      lifecycleStartStopEffectScope.PrivacyOptionsComponentOnStopOrDispose(
        this@with,
      )
    }
}
