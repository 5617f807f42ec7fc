/*
 * Gates log output behind one shared switch and forwards each message to a replaceable sink; the
 * message lambda runs only when logging is enabled, and inlining keeps that lambda from being
 * allocated.
 */
package com.sky.core.player.sdk.logging

import android.util.Log

@JvmInline
public value class CvsdkLog(public val tag: String) {
    public companion object {
        /**
         * Shared by every CvsdkLog; while false, these functions call no message supplier and
         * never call the delegate.
         */
        public var enabled: Boolean = false
        public var delegate: CvsdkLogger = AndroidLogger()

        public inline fun println(
            priority: Int,
            tag: String,
            exception: Throwable? = null,
            messageSupplier: () -> Any
        ) {
            if (enabled) delegate.println(priority, tag, exception, messageSupplier().toString())
        }
    }

    public inline fun v(exception: Throwable? = null, messageSupplier: () -> Any) {
        if (enabled) delegate.println(Log.VERBOSE, tag, exception, messageSupplier().toString())
    }

    public inline fun d(exception: Throwable? = null, messageSupplier: () -> Any) {
        if (enabled) delegate.println(Log.DEBUG, tag, exception, messageSupplier().toString())
    }

    public inline fun i(exception: Throwable? = null, messageSupplier: () -> Any) {
        if (enabled) delegate.println(Log.INFO, tag, exception, messageSupplier().toString())
    }

    public inline fun w(exception: Throwable? = null, messageSupplier: () -> Any) {
        if (enabled) delegate.println(Log.WARN, tag, exception, messageSupplier().toString())
    }

    public inline fun e(exception: Throwable? = null, messageSupplier: () -> Any) {
        if (enabled) delegate.println(Log.ERROR, tag, exception, messageSupplier().toString())
    }

    /**
     * Runs several log calls under a single check of enabled; each call inside the block still
     * checks it again.
     */
    public inline fun bulk(block: CvsdkLog.() -> Unit) {
        if (enabled) this.block()
    }

}
