/*
 * Context and TextView helpers for the player's activity and controls.
 */
package com.welravel.digitalcontent.brightcoveplayer.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.welravel.digitalcontent.brightcoveplayer.R as AppResourceIds
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

fun Context.getUnwrappedContext(): Context {
    var unwrappedContext = this
    // Peels ContextWrapper layers until an Activity is reached. If there is none, it returns the
    // first base context that is not a wrapper.
    while (unwrappedContext is ContextWrapper) {
        if (unwrappedContext is Activity) break
        unwrappedContext = unwrappedContext.baseContext
    }
    return unwrappedContext
}

/**
 * Throws ClassCastException when the chain holds no Activity. The next helper further needs a
 * ComponentActivity.
 */
fun Context.getUnwrappedContextActivity() = getUnwrappedContext() as Activity

fun Context.getUnwrappedActivity() =
    getUnwrappedContext() as ComponentActivity

/**
 * Does not unwrap, so a wrapped Activity context reports false.
 */
fun Context.isPlayerInPictureInPicture() =
    (this as? Activity)?.isInPictureInPictureMode ?: false

fun Context.isPlayerActivity(): Boolean = this is SkyPlayerActivity

fun Context.isActivityFinishing(): Boolean = this is Activity && isFinishing

fun VideoParams.isLiveControls(): Boolean =
    this.controlsLayoutResId == AppResourceIds.layout.sky_live_media_controller

fun TextView.isEllipsized(): Boolean {
    val layout = layout ?: return false
    // Only the last line is checked, and a view that has not been laid out has no layout and
    // reports false.
    return layout.getEllipsisCount(layout.lineCount - 1) > 0
}

fun TextView.setFontSizeWithMultiplier(customControlsParams: CustomControlsParams) {
    val textSize = textSize
    // Scales the current pixel size, so repeated calls compound: 20px with multiplier 1.5 becomes
    // 30px, then 45px.
    setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        textSize * customControlsParams.textSizeMultiplayer
    )
}
