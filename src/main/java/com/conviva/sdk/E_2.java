/*
 * Routes a named playback event: wait and bumper start events pause monitoring, their end events
 * resume it, and every other name goes to the player monitor's n together with its parameters.
 */
package com.conviva.sdk;

import java.util.Map;

public final class E_2 implements Runnable {

    public final ConvivaExperienceAnalytics c;
    public final String a;
    public final Map b;

    public E_2(ConvivaExperienceAnalytics analytics, String eventName, Map params) {
        this.c = analytics;
        this.a = eventName;
        this.b = params;
    }

    @Override
    public final void run() {
        if (c.checkForNotReady("reportPlaybackEvent()"))
            return;

        // Each constant is the receiver of equals, so a null name falls through to the last
        // branch.
        if (ConvivaSdkConstants.Events.USER_WAIT_STARTED.toString().equals(a) ||
                ConvivaSdkConstants.Events.BUMPER_VIDEO_STARTED.toString().equals(a)) {
            c.pauseMonitoring();
        } else if (ConvivaSdkConstants.Events.USER_WAIT_ENDED.toString().equals(a) ||
                ConvivaSdkConstants.Events.BUMPER_VIDEO_ENDED.toString().equals(a)) {
            c.resumeMonitoring();
        } else {
            c.mPlayerMonitor.n(a, b);
        }
    }

}
