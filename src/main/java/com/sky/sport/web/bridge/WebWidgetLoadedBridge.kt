/*
 * Gives JavaScript a postMessage it can call, which accepts and discards every message.
 */
package com.sky.sport.web.bridge

import android.webkit.JavascriptInterface
import com.sky.sport.common.functional.doNothing

object WebWidgetLoadedBridge {

    @JavascriptInterface
    fun postMessage(ignored: String) = doNothing("We only need this method declared, as the JS bridge needs it, but no action needs to be taken.")
}
