/*
 * Parcelable holder for a playback position, which defaults to 0.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullScreenParams(
    var playHeadPosition: Long = 0L
) : Parcelable
