/*
 * Options for the simple controls view: fade timing, which controls appear, and a flow whose
 * values choose maximise or minimise.
 */
package com.sky.core.video.controls

import androidx.annotation.ColorRes
import kotlinx.coroutines.flow.Flow

data class SimpleVideoControlsConfiguration(
    val hideControlsAfterMillis: Long,
    val animateControls: Boolean,
    val animationDurationMillis: Long,
    val showPlayPause: Boolean,
    val showLiveText: Boolean,
    val showClose: Boolean,
    val showFullscreenButton: Boolean,
    val showMaximiseOrMinimise: Flow<Boolean>,
    @ColorRes val controlsBackgroundColor: Int = R.color.video_controls_default_background
)
