package com.welravel.digitalcontentsdk.core.logging;

/**
 * How serious a log line is; Logger maps each level to the matching android.util.Log priority.
 */
public enum LogLevel {
    ERROR,
    INFO
}
