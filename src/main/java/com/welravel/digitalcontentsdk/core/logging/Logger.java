package com.welravel.digitalcontentsdk.core.logging;

import android.util.Log;

/**
 * Writes "method: message" lines to the Android log under the caller's tag; the message is a
 * String.format pattern filled with args.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(LogLevel level, String tag, String method, String format, Object... args) {
        String message = method + ": " + (args.length == 0 ? format : String.format(format, args));
        Log.println(level == LogLevel.ERROR ? Log.ERROR : Log.INFO, tag, message);
    }
}
