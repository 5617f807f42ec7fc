/*
 * Holds the display and behaviour options for the custom player controls as a Parcelable data
 * class, so one instance can travel in a Bundle or Intent; every field has a default, so callers
 * set only what they need.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls

import android.os.Parcelable
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so the var fields isShareable,
 * isFromStory and launchInFullscreen are parcelled as well, and changing them after construction
 * also changes equals and hashCode.
 */
@Parcelize
data class CustomControlsParams(
    val shareUrl: String? = "",
    val videoTitle: String? = "",
    var isShareable: Boolean = false,
    val isHeadlineEnabled: Boolean = false,
    var isFromStory: Boolean = false,
    @Deprecated("Use the new 'fullScreenIconState' flag instead")
    val showFullscreenButton: Boolean = false,
    val fullScreenIconState: FullscreenIconState = FullscreenIconState.AUTO,
    var launchInFullscreen: Boolean = false,
    val shouldOverrideFullScreenBehaviour: Boolean = false,
    val shouldOverrideCloseButtonBehaviour: Boolean = false,
    val showPipOverlayAtLaunch: Boolean = false,
    val captionsEnabled: Boolean = false,
    val shouldShowCloseButton: Boolean = false,
    val textSizeMultiplayer: Float = 1f, // text size scale factor, 1f leaves the size unchanged
    val showClosedCaptionsLabel: Boolean = false,
) : Parcelable
