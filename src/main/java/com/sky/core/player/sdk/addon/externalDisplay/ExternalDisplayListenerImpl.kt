/*
 * Bridges DisplayManager events to a single OnDisplayChange callback. After setup stores the
 * callback, startListening registers this object with a main-looper Handler. Every add, change or
 * removal of any display then arrives on the main thread and is forwarded without its id, and the
 * receiver re-checks the whole display state itself. stopListening unregisters.
 */
package com.sky.core.player.sdk.addon.externalDisplay

import android.annotation.TargetApi
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import com.sky.core.player.addon.common.util.CoreDelegates

@TargetApi(17)
class ExternalDisplayListenerImpl(
    private var displayManager: DisplayManager
) : ExternalDisplayListener , DisplayManager.DisplayListener {

    private var listener : ExternalDisplayListener.OnDisplayChange by CoreDelegates.notNullAfterCalling(::setup)

    private fun informListener() = listener.onDisplayChange()

    override fun onDisplayAdded(displayId: Int) = informListener()

    override fun onDisplayChanged(displayId: Int) = informListener()

    override fun onDisplayRemoved(displayId: Int) = informListener()

    override fun setup(listener: ExternalDisplayListener.OnDisplayChange) {
        this.listener = listener
    }

    override fun startListening() {
        displayManager.registerDisplayListener(
            this,
            Handler(Looper.getMainLooper())
        )
    }

    override fun stopListening() {
        displayManager.unregisterDisplayListener(this)
    }
}
