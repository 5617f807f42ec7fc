/*
 * Sets an image placeholder only while rendering in a Compose preview or inspection; at runtime
 * the same builder is returned unchanged.
 */
package com.sky.sport.commonui.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import coil.request.ImageRequest

@Composable
@Suppress("DEPRECATION")
fun ImageRequest.Builder.previewPlaceholder(@DrawableRes drawableRes: Int) = apply {
    // Reading LocalInspectionMode is why these extensions must be called from composition.
    if (LocalInspectionMode.current) {
        placeholder(drawableRes)
    }
}

@Composable
@Suppress("DEPRECATION")
fun ImageRequest.Builder.previewPlaceholder(resId: Drawable) = apply {
    if (LocalInspectionMode.current) {
        placeholder(resId)
    }
}
