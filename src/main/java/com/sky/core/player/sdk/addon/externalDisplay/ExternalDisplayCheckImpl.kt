/*
 * Decides whether playback output can reach an external screen and reports the result to an
 * ExternalDisplayCallback. Three signals feed one decision: an HDMI plug broadcast, presentation
 * displays from DisplayManager that are not switched off, and an HDMI switch state read from
 * sysfs. setup stores the callback, hands itself to the display listener and registers the HDMI
 * receiver. onStart and onStop toggle display-change listening, and tearDown unregisters and drops
 * references. Display changes, broadcasts and direct calls all end in one private check that calls
 * exactly one callback method.
 */
package com.sky.core.player.sdk.addon.externalDisplay

import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.util.Log
import android.view.Display
import com.sky.core.player.addon.common.util.CoreDelegates
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import java.io.File
import java.io.FileNotFoundException
import java.util.NoSuchElementException
import java.util.Scanner

class ExternalDisplayCheckImpl(
    private var contextWrapper: ContextWrapper?,
    private val displayManager: DisplayManager,
    private var externalDisplayListener: ExternalDisplayListener?
) :
    ExternalDisplayCheck,
    ExternalDisplayListener.OnDisplayChange,
    HDMIReceiver.OnHDMIConnected {

    private var callback: ExternalDisplayCallback by CoreDelegates.notNullAfterCalling(::setup)
    private var hdmiReceiver: HDMIReceiver? = null
    private val intentFilter = IntentFilter()
    private var log: String = getLogger().tag

    override fun checkForExternalDisplay() = checkForExternalDisplay(false)

    /**
     * Any one signal is enough to report connected. The broadcast flag short-circuits, so the
     * sysfs file and display list are not read when it is true. A broadcast of false still reports
     * connected if a presentation display is on.
     */
    private fun checkForExternalDisplay(isHDMIConnected: Boolean) {
        logHDMIDetails()
        when {
            isHDMIConnected || isCasting() || isHDMI() -> callback.onExternalDisplayConnected()
            else -> callback.onExternalDisplayDisconnected()
        }
    }

    /**
     * A presentation display counts if its state is anything other than STATE_OFF; a null array
     * from getDisplays gives false.
     */
    private fun deviceHasMoreThanOneActiveDisplay(): Boolean =
        displayManager
            .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
            ?.any { it.state != Display.STATE_OFF }
            ?: false

    @Suppress("DEPRECATION")
    private fun deviceHasMoreThanOneUnsecureDisplay(): Boolean =
        displayManager
            .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
            ?.any { (it.flags and SECURE_DISPLAY_FLAGS) != SECURE_DISPLAY_FLAGS }
            ?: false

    private fun isCasting(): Boolean = deviceHasMoreThanOneActiveDisplay()

    private fun isHDMI(): Boolean {
        // The virtual switch path is tried first, and the class switch path only when the first
        // does not exist.
        var fd = java.io.File("/sys/devices/virtual/switch/hdmi/state")
        if (!fd.exists()) {
            fd = java.io.File("/sys/class/switch/hdmi/state")
        }
        return try {
            val s = Scanner(fd)
            // Only the first integer is read: a file holding 1 gives true and 0 gives false. A
            // missing file or non-numeric content reaches the catch blocks and gives false.
            val state = s.use { it.nextInt() }
            state > 0
        } catch (e: FileNotFoundException) {
            false
        } catch (e: NoSuchElementException) {
            false
        }
    }

    private fun logHDMIDetails() {
        if (CvsdkLog.enabled) {
            with(displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)) {
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.DEBUG, log, null, "HDMI State: ${isHDMI()}")
                }
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.DEBUG, log, null, "Casting: ${isCasting()}")
                }
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.DEBUG, log, null, "secondaryDisplays: ${size}")
                }
                forEach {
                    if (CvsdkLog.enabled) {
                        CvsdkLog.delegate.println(Log.DEBUG, log, null, it.toString())
                    }
                }
            }
        }
    }

    private fun registerHdmiReceiver() {
        hdmiReceiver = HDMIReceiver().apply {
            setListener(this@ExternalDisplayCheckImpl)
        }
        intentFilter.addAction("android.intent.action.HDMI_PLUGGED")
        contextWrapper?.context?.registerReceiver(hdmiReceiver, intentFilter)

    }

    private fun unregisterHdmiReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that was never registered,
            // and it is ignored here.
            contextWrapper?.context?.unregisterReceiver(hdmiReceiver)
        } catch (e: IllegalArgumentException) { //no-op
        }
    }

    override fun onDisplayChange() = checkForExternalDisplay(false)

    override fun onHDMI(connected: Boolean) = checkForExternalDisplay(connected)

    override fun onStart() {
        externalDisplayListener?.startListening()
    }

    override fun onStop() {
        externalDisplayListener?.stopListening()
    }

    /**
     * The callback is assigned before listening starts, so the first display change or HDMI
     * broadcast has somewhere to report.
     */
    override fun setup(callback: ExternalDisplayCallback) {
        this.callback = callback
        externalDisplayListener?.setup(this)
        registerHdmiReceiver()
    }

    override fun tearDown() {
        unregisterHdmiReceiver()
        hdmiReceiver = null
        externalDisplayListener = null
        contextWrapper = null
    }

    companion object {
        private const val SECURE_DISPLAY_FLAGS = Display.FLAG_SECURE or Display.FLAG_SUPPORTS_PROTECTED_BUFFERS
    }
}
