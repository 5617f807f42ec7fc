/*
 * Reads the high-text-contrast secure setting; a missing value defaults to 0, which gives false.
 */
package com.sky.sport.commonui.extensions

import android.content.Context
import android.provider.Settings

fun Context.isHighContrastEnabled(): Boolean {
    return Settings.Secure.getInt(contentResolver, "high_text_contrast_enabled", 0) == 1
}
