/*
 * Wraps a DrmError as an Exception whose message appends that error's code.
 */
package com.sky.core.video.adapter.domain.exception

import com.sky.core.player.sdk.exception.DrmError

class CoreVideoDrmException(private val drmError: DrmError) : Exception() {
    override val message: String
        get() = super.message + " - DRM Error code: ${drmError.errorCode}"
}
