/*
 * Receives HDMI plug broadcasts and passes the state extra to one OnHDMIConnected listener.
 */
package com.sky.core.player.sdk.addon.externalDisplay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

const val HDMI_INTENT = "android.intent.action.HDMI_PLUGGED"

class HDMIReceiver : BroadcastReceiver() {
    private var listener: OnHDMIConnected? = null

    override fun onReceive(ctxt: Context, receivedIt: Intent) {
        if (receivedIt.action == HDMI_INTENT) {
            // A missing state extra is read as false. If no listener was set, a matching broadcast
            // throws IllegalAccessException instead of being dropped.
            listener?.onHDMI(receivedIt.getBooleanExtra("state", false))
                    ?: throw IllegalAccessException("OnHDMIConnected listener not set")
        }
    }

    fun setListener(listener: OnHDMIConnected) {
        this.listener = listener
    }

    interface OnHDMIConnected {
        fun onHDMI(connected: Boolean)
    }
}
