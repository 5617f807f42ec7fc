package com.sky.core.player.sdk.util

import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException

import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.exception.PlayerErrorChecker

class HelioPlayerErrorChecker : PlayerErrorChecker {
    /**
     * Returns true when the error code matches a known UHD error code and the cause is a video
     * decoder failure with a known UHD decoder message; in this case playback should be retried
     * on a different asset.
     */
    override fun shouldRetryOn4kSdrAssetError(error: PlayerError): Boolean {
        // none{}.not() behaves like any{}: the error code must contain one of UHD_ERROR_CODES as a
        // substring. The cause must also be a video decoder exception whose message matches
        // exactly.
        return UHD_ERROR_CODES.none { error.code.contains(it) }.not() &&
            with(error.cause) {
                this is MediaCodecVideoDecoderException &&
                    UHD_ERROR_MESSAGES.any { it == message }
            }
    }
}
