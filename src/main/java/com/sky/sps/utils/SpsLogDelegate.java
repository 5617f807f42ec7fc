/*
 * Forwards each log call to one process-wide SkyLog installed through the static setLogger. Until
 * a logger is set, or after it is set to null, every call does nothing. Because the target is
 * static, all instances share it.
 */
package com.sky.sps.utils;

public class SpsLogDelegate implements SkyLog {
    private static SkyLog logger;

    @Override
    public void d(String tag, String message) {
        // Reads the field once into a local so the null check and the call use the same logger
        // even if setLogger runs in between.
        SkyLog current = logger;
        if (current != null) {
            current.d(tag, message);
        }
    }

    @Override
    public void e(String tag, String message) {
        SkyLog current = logger;
        if (current != null) {
            current.e(tag, message);
        }
    }

    @Override
    public void e(String tag, String message, Throwable tr) {
        SkyLog current = logger;
        if (current != null) {
            current.e(tag, message, tr);
        }
    }

    public static void setLogger(SkyLog delegate) {
        logger = delegate;
    }

    @Override
    public void i(String tag, String message) {
        SkyLog current = logger;
        if (current != null) {
            current.i(tag, message);
        }
    }

    /**
     * SpsLogger checks this before creating its executor, so nothing is queued while no logger is
     * installed.
     */
    public boolean isLoggable() {
        return logger != null;
    }

    @Override
    public void v(String tag, String message) {
        SkyLog current = logger;
        if (current != null) {
            current.v(tag, message);
        }
    }

    @Override
    public void w(String tag, String message) {
        SkyLog current = logger;
        if (current != null) {
            current.w(tag, message);
        }
    }
}
