/*
 * Single-method contract that takes nullable VideoParams, so implementations must handle a call
 * without a video.
 */
package com.welravel.digitalcontent.brightcoveplayer

import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

interface ClearRequestsInterface {
    fun clearRequests(videoParams: VideoParams?)
}
