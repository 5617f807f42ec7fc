/*
 * Produces a placeholder VideoParams with an empty account id, default custom controls, token-less
 * playback, the SKY_VOD_V2 controls layout and analytics whose Firebase flag is off.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.BrightcoveAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.FirebaseAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams

class EmptyVideoParams {
    fun build(): VideoParams {
        // Every VideoParams field not named here keeps its constructor default, and each call
        // returns a new instance.
        return VideoParams(
            accountId = "",
            customControlsParams = CustomControlsParams(),
            playbackType = PlaybackType.PLAYBACK_WITHOUT_TOKEN,
            controlsLayoutResId = PlayerLayout.SKY_VOD_V2.controlsLayoutResId,
            ovpAnalytics = OvpAnalyticsParams(
                brightcove = BrightcoveAnalyticsParams("",),
                firebase = FirebaseAnalyticsParams(false)
            )
        )
    }
}
