/*
 * Converts pixels to dp using the system density and truncates, so 300 at density 2.75 gives 109.
 */
package com.sky.sport.commonui.extensions

import android.content.res.Resources

val Int.toDp
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
