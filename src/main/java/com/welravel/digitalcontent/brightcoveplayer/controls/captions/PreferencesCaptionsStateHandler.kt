/*
 * Stores the captions choice as one boolean in a private preferences file; both methods must use
 * the same file name and key.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import android.content.Context
import android.content.SharedPreferences

class PreferencesCaptionsStateHandler : CaptionsStateHandler {
    /**
     * Returns false until a value has been saved.
     */
    override fun getCaptionsState(context: Context): Boolean {
        return context
            .getSharedPreferences("captions_shared_prefs", Context.MODE_PRIVATE)
            .getBoolean("is_captions_on", false)
    }

    override fun saveCaptionsState(context: Context, userPreferredCaptionsOn: Boolean) {
        val sharedPreferencesEditor: SharedPreferences.Editor = context
            .getSharedPreferences("captions_shared_prefs", Context.MODE_PRIVATE)
            .edit()
        sharedPreferencesEditor.putBoolean("is_captions_on", userPreferredCaptionsOn)
        // apply updates memory at once and writes to disk later.
        sharedPreferencesEditor.apply()
    }
}
