package com.sky.core.player.sdk.logging

/**
 * Gets messages already rendered and already filtered by enabled; exception may be null.
 */
public interface CvsdkLogger {
    public fun println(priority: Int, tag: String, exception: Throwable? = null, message: String)
}
