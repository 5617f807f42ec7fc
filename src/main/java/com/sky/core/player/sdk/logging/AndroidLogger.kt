package com.sky.core.player.sdk.logging

import android.util.Log

/**
 * The default [CvsdkLogger]: writes to logcat, with the stack trace of the exception after the message.
 */
internal class AndroidLogger : CvsdkLogger {
    override fun println(priority: Int, tag: String, exception: Throwable?, message: String) {
        val text = if (exception == null) message else message + "\n" + Log.getStackTraceString(exception)
        Log.println(priority, tag, text)
    }
}
