/*
 * Holds the picture-in-picture options as a Parcelable so they can be put in a Bundle; only
 * closePipIfOpen can change.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PipParams(
    val isPipEnabled: Boolean = false,
    val startActivityInPip: Boolean = false,
    val pipControlsLayout: PlayerLayout = PlayerLayout.SKY_LIVE,
    val shouldFinishWhenVideoCompletes: Boolean = true,
    var closePipIfOpen: Boolean = false
) : Parcelable
