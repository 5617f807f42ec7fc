/*
 * Installs or clears the player monitor's callback once the analytics object is ready, working
 * under the monitor's own lock.
 */
package com.conviva.sdk;

import com.conviva.api.system.ICancelTimer;

public final class F_2 implements Runnable {
    public final ConvivaExperienceAnalytics b;
    public final ConvivaExperienceAnalytics.ICallback a;

    public F_2(ConvivaExperienceAnalytics analytics, ConvivaExperienceAnalytics.ICallback cb) {
        this.b = analytics;
        a = cb;
    }

    @Override
    public final void run() {
        if (b.checkForNotReady("setCallback()"))
            return;
        K_2 playerMonitor = b.mPlayerMonitor;
        if (null != playerMonitor) {
            ConvivaExperienceAnalytics.ICallback callback = a;
            synchronized (playerMonitor) {
                // a null callback cancels the pending timer
                if (callback == null) {
                    ICancelTimer timer = playerMonitor.E;
                    if (timer != null) {
                        timer.cancel();
                    }
                    playerMonitor.E = null;
                } else if (playerMonitor.d != callback) {
                    playerMonitor.d = callback;
                }
            }
        }
    }
}
