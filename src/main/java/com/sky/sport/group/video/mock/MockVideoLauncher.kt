/*
 * A VideoLauncher whose two play calls return without doing anything and whose showAds always
 * returns false, so no player starts and no ads are requested.
 */
package com.sky.sport.group.video.mock

import android.content.Context
import com.sky.sport.group.video.VideoData
import com.sky.sport.group.video.VideoLauncher

class MockVideoLauncher : VideoLauncher {
    override fun playWithManifest(context: Context, videoData: VideoData, isLive: Boolean, allowNonPersonalisedAds: Boolean) {
    }

    override fun showAds(allowNonPersonalisedAds: Boolean): Boolean = false

    override fun playWithToken(context: Context, videoData: VideoData, isLive: Boolean, allowNonPersonalisedAds: Boolean) {
    }
}
