/*
 * Two entry points that take the same VideoParams: one returns a SkyPlayerFragment to embed, the
 * other starts SkyPlayerActivity for a result.
 */
package com.welravel.digitalcontent.brightcoveplayer

import android.app.Activity
import androidx.fragment.app.Fragment
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

open class BrightcoveManager {
    fun createNewBrightcovePlaybackFragmentV2(videoParams: VideoParams): Fragment =
        SkyPlayerFragment.newInstance(videoParams)

    /**
     * The activity is launched with TOKEN_PLAYBACK_REQUEST_CODE, so the result comes back to this
     * activity's onActivityResult.
     */
    fun startBrightcoveActivityV2(activity: Activity, videoParams: VideoParams) {
        activity.startActivityForResult(
            SkyPlayerActivity.newInstance(activity, videoParams),
            BrightcoveConstants.TOKEN_PLAYBACK_REQUEST_CODE
        )
    }
}
