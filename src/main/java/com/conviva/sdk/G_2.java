package com.conviva.sdk;

import com.conviva.api.SystemSettings;

public final class G_2 implements Runnable {
    public final ConvivaExperienceAnalytics c;
    public final SystemSettings.LogLevel a;
    public final String b;

    public G_2(ConvivaExperienceAnalytics analytics, SystemSettings.LogLevel level, String message) {
        this.c = analytics;
        this.a = level;
        this.b = message;
    }

    @Override
    public final void run() {
        ConvivaExperienceAnalytics analytics = c;
        // Without a logger the message is dropped.
        if (analytics.mLogger != null) {
            String message = b;
            // dispatch by the ordinal of the log level
            switch (a.ordinal()) {
                // Cases follow the declaration order of LogLevel, so reordering that enum changes
                // which method logs; any other ordinal logs nothing.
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
