/*
 * Maps each player layout choice to the controls layout resource that the playback builders pass
 * on as controlsLayoutResId.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import androidx.annotation.LayoutRes

import com.welravel.digitalcontent.brightcoveplayer.R

enum class PlayerLayout(
    @LayoutRes val controlsLayoutResId: Int,
) {
    SKY_LIVE(R.layout.sky_live_media_controller),
    SKY_VOD_V2(R.layout.sky_vod_media_controller_v2),
}
