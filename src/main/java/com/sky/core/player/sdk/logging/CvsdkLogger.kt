package com.sky.core.player.sdk.logging

/**
 * Gets messages already rendered and already filtered by enabled; exception may be null.
 */
public interface CvsdkLogger {
    public fun println(priority: Int, tag: String, exception: Throwable? = null, message: String)

    /** Callers that hold the [CvsdkLog] pass it in place of its tag. */
    public fun println(priority: Int, log: CvsdkLog, exception: Throwable? = null, message: String): Unit =
        println(priority, log.tag, exception, message)
}
