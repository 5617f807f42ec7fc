/*
 * Contract for a display-change source: setup registers the callback, then start and stop toggle
 * delivery.
 */
package com.sky.core.player.sdk.addon.externalDisplay

interface ExternalDisplayListener {
  fun setup(listener: OnDisplayChange)

  fun startListening()

  fun stopListening()

  interface OnDisplayChange {
    fun onDisplayChange()
  }
}
