/*
 * Runs one of two player-monitor updates for an analytics object with a single int value, picked
 * by mode: mode 0 hands the value to the monitor's q, and any other mode stores it as F once.
 */
package com.conviva.sdk;

public final class D_2 implements Runnable {

    public final int a;
    public final ConvivaExperienceAnalytics c;
    public final int b;

    public D_2(ConvivaExperienceAnalytics analytics, int value, int mode) {
        a = mode;
        c = analytics;
        b = value;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:

                K_2 monitor = c.mPlayerMonitor;
                if (null != monitor) {
                    monitor.q(b, true);
                }
                break;
            default:
                // Any mode other than 0 requires c to be a ConvivaVideoAnalytics, or this cast
                // throws.
                ConvivaVideoAnalytics videoAnalytics = (ConvivaVideoAnalytics) c;
                if (!videoAnalytics.checkForNotReady("configureExistingSession()")) {
                    J_2 playerMonitor = (J_2) videoAnalytics.mPlayerMonitor;
                    // -2 stands for no session id
                    if (playerMonitor.F == -2) {
                        // Fills F only while it is unset and only with a real id: F at -2 and b of
                        // 7 gives 7, and a later b of 9 leaves it at 7.
                        if (b != -2) {
                            playerMonitor.F = b;
                        }
                    }
                }
                break;
        }

    }
}
