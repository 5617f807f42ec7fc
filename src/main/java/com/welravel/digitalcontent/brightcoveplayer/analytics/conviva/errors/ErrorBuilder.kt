/*
 * Formats one error line as an optional VSF: prefix, the code from ErrorCodeMapping, " - " and the
 * chosen message. The prefix is a getter, so the registry's stage is read when build runs and the
 * prefix appears only for BEFORE_CONTENT, e.g. VSF:JIS - followed by the message.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors

import com.welravel.digitalcontent.brightcoveplayer.core.VideoStage
import com.welravel.digitalcontent.brightcoveplayer.core.VideoStageRegistry

class ErrorBuilder(val videoStageRegistry: VideoStageRegistry, val exception: Throwable) {

    private val vsf: String
        get() = if (videoStageRegistry.stage == VideoStage.BEFORE_CONTENT) VSF else ""

    fun build(): String {
        return "$vsf${ErrorCodeMapping.getErrorCode(exception)} - ${ErrorCodeMapping.getErrorMessage(exception)}"
    }

    companion object {
        const val VSF = "VSF:"
    }
}
