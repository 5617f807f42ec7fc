package com.sky.core.player.sdk.ui

import android.view.Window
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Default implementation of [Display]
 * @param window The Activity window used to change the UI
 * @param uiScope A Coroutine Scope used to observe and change data on the Main Thread for UI Interactions
 */
class DisplayImpl(
    val window: Window,
    private val uiScope: CoroutineScope
) : Display {
    private fun setWindowFlags(window: Window, flags: Int, enable: Boolean) {
        // Flags change inside a coroutine on uiScope, so this returns before the window is updated
        // and the change waits for that scope's dispatcher.
        uiScope.launch {
            if (enable) {
                window.addFlags(flags)
            } else {
                window.clearFlags(flags)
            }
        }
    }

    override fun allowKeepScreenOn(enabled: Boolean) = setWindowFlags(window = window, flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, enable = enabled)

    /**
     * FLAG_SECURE blocks screen capture, so allowing recording clears the flag and disallowing it
     * sets the flag.
     */
    override fun allowScreenRecord(enabled: Boolean) = setWindowFlags(window = window, flags = WindowManager.LayoutParams.FLAG_SECURE, enable = enabled.not())
}
