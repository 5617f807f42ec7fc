/*
 * Hands each message to a lazily created single-thread executor, which writes it as a debug line
 * tagged SPS_LIB with a "> " prefix. Messages are dropped when the delegate has no logger.
 */
package com.sky.sps.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Logs library messages through {@link SpsLogDelegate} on a background thread.
 */
public enum SpsLogger {

    LOGGER;

    private static final String TAG = "SPS_LIB";

    private static SpsLogDelegate delegate = new SpsLogDelegate();

    private Executor executor;

    public static void relay(SpsLogger logger, final String s) {
        logger.logPrivate(s);
    }

    /**
     * Writes on the caller's thread, unlike log.
     */
    public void logDebug(final String s) {
        delegate.d(TAG, "> " + s);
    }

    /**
     * Synchronized so that concurrent first calls create only one executor; its single thread
     * keeps messages in the order they were submitted.
     */
    private synchronized boolean ensureExecutor() {
        if (delegate.isLoggable()) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            return true;
        }
        return false;
    }

    private void logPrivate(final String s) {
        logDebug(s);
    }

    public void log(final String s) {
        if (ensureExecutor()) {
            executor.execute(() -> relay(this, s));
        }
    }

}
