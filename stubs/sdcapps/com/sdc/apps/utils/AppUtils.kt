// Stand-in for the maker's shared app library (com.sdc.apps.utils): device helpers the older app asks for.
package com.sdc.apps.utils

import android.content.Context

class AppUtils(private val context: Context) {
    /** A tablet is a device whose smallest width is at least 600dp. */
    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
