package com.sky.core.player.sdk.sessionController

import android.util.Log
import com.sky.core.player.sdk.logging.CvsdkLog

/**
 * The session controller's log calls (written from its callers): each level hands the tag and the
 * message on to [CvsdkLog], which builds the message only while logging is enabled.
 */
internal object Bindings {
    inline fun debug(tag: String, messageSupplier: () -> Any) = CvsdkLog.println(Log.DEBUG, tag, null, messageSupplier)

    inline fun warning(tag: String, messageSupplier: () -> Any) = CvsdkLog.println(Log.WARN, tag, null, messageSupplier)

    inline fun error(tag: String, messageSupplier: () -> Any) = CvsdkLog.println(Log.ERROR, tag, null, messageSupplier)
}
