/*
 * Holds picture-in-picture playback state as a Parcelable data class, so it can be carried through
 * a Bundle or Intent, with several fields left mutable so holders can update them in place.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

import android.os.Parcelable
import com.welravel.digitalcontent.brightcoveplayer.errors.ErrorType
import com.welravel.digitalcontent.brightcoveplayer.inline.PlaybackComponentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PipPlayParams(
    var shouldStartInPip: Boolean = false,
    var playHeadPosition: Long = 0L,
    var videoReferenceId: String = "",
    val error: ErrorType? = null,
    var isPlayingInPip: Boolean = false,
    val pipButtonPressedFromActivity: Boolean = false,
    val activityClosed: Boolean = false,
    var pipPlaybackComponentType: PlaybackComponentType = PlaybackComponentType.OTHER,
    var height: Int = 0,
    var width: Int = 0
) : Parcelable
