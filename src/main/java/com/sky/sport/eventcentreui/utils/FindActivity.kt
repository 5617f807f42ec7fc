/*
 * Walks a Context's chain of wrapped base contexts to the first Activity, returning null if none
 * is found.
 */
package com.sky.sport.eventcentreui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    return if (this is Activity) {
        this
    } else if (this is ContextWrapper) {
        baseContext.findActivity()
    } else {
        null
    }
}
