/*
 * Persists whether the player is in picture-in-picture to private shared preferences, and sends
 * the local "finish_activity" broadcast that PipManager's receiver answers by finishing the
 * activity.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Helper functions to store PiP state and to broadcast a request to finish the activity.
 */

class PiPStateHandler {

    fun sendLocalBroadcast(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("finish_activity"))
    }

    /**
     * Only a true state is written; false removes the "is_in_pip" key instead of storing false,
     * and apply() saves the edit asynchronously.
     */
    fun updatePipStateFlag(context: Context, isInPictureInPictureMode: Boolean) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("pip_shared_prefs", Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            if (isInPictureInPictureMode) {
                putBoolean("is_in_pip", isInPictureInPictureMode)
            } else if (!isInPictureInPictureMode) {
                remove("is_in_pip")
            }
            apply()
        }
    }
}
