/*
 * Writes one message to the analytics object's logger at a given level, and does nothing when the
 * logger is null.
 */
package com.conviva.sdk;

import com.conviva.api.SystemSettings;

public final class LogMessageTask implements Runnable {
    public final ConvivaExperienceAnalytics analytics;
    public final SystemSettings.LogLevel level;
    public final String message;

    public LogMessageTask(ConvivaExperienceAnalytics analytics, SystemSettings.LogLevel level, String message) {
        this.analytics = analytics;
        this.level = level;
        this.message = message;
    }

    @Override
    public final void run() {
        if (analytics.mLogger != null) {
            // dispatch by the ordinal of the log level
            switch (level.ordinal()) {
                case 3:
                    analytics.mLogger.error(message);
                    break;
                case 1:
                    analytics.mLogger.info(message);
                    break;
                case 0:
                    analytics.mLogger.debug(message);
                    break;
                case 2:
                    analytics.mLogger.warning(message);
                    break;
                default:
                    break;
            }
        }
    }
}
