/*
 * Logs a recoverable player error, then asks the player to retry playback.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import android.util.Log
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.logging.CvsdkLog

internal suspend inline fun PlayerEngineItemImpl.retryPlayback(exception: Exception) {
    if (CvsdkLog.enabled) {
        CvsdkLog.delegate.println(Log.INFO, log, exception, "Player error is recoverable. Retrying playback.")
    }
    // The retry argument is isLive on the playout asset type, called inside PlaybackType's scope;
    // without a player this does nothing.
    player?.retry(with(PlaybackType) { playoutResponse?.assetType.isLive() })
}
