/*
 * Wraps an optional Bitmap, where null means no network image was obtained.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.placeholder

import android.graphics.Bitmap

data class Placeholder(val bitmap: Bitmap?)
