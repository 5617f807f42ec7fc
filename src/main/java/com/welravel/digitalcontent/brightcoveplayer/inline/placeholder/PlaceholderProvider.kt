/*
 * Supplies a drawable to show at once and a blocking network load, where a null result or a thrown
 * exception leaves that drawable in place.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.placeholder

import android.graphics.Bitmap

import androidx.annotation.DrawableRes

interface PlaceholderProvider {
    @get:DrawableRes
    val fallbackPlaceholderDrawableId: Int

    fun loadPlaceholderFromNetwork(): Bitmap?
}
