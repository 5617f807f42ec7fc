/*
 * Error-code fragments and decoder failure messages that mark UHD decoder errors eligible for a
 * retry.
 */
@file:JvmName("HelioPlayerErrorCheckerKt")

package com.sky.core.player.sdk.util

internal val UHD_ERROR_CODES = listOf("EMCVD|JIS", "UPE|JIS")

internal val UHD_ERROR_MESSAGES = listOf(
    "Decoder failed: c2.qti.hevc.decoder.secure",
    "Decoder failed: OMX.qcom.video.decoder.hevc.secure"
)
