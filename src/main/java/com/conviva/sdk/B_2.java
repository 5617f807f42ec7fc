/*
 * Holds one of two deferred jobs, picked by the constructor used: mode 0 sends a named custom
 * event with metadata through the shared client if that client is initialized, and mode 1 moves a
 * player monitor to a new state.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaException;

import java.util.Map;

public final class B_2 implements Runnable {
    public final int a;
    /**
     * The meaning follows the mode: mode 0 puts the metadata map here and the event name in b,
     * while mode 1 puts the analytics object here and the new state in b.
     */
    public final Object c;
    public final Object b;

    public B_2(ConvivaExperienceAnalytics analytics, PlayerStateManager.PlayerState newState) {
        a = 1;
        c = analytics;
        b = newState;
    }

    public B_2(String eventName, Map metadata) {
        a = 0;
        b = eventName;
        c = metadata;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                synchronized (ConvivaAnalytics.lock) {
                    ClientAPI client = ConvivaAnalytics.mClient;
                    if (client != null && client.isInitialized()) {
                        try {
                            ConvivaAnalytics.mClient.sendCustomEvent(-2, (String) b, (Map) c);
                        } catch (ConvivaException e) {
                            // sendCustomEvent() has failed
                        }
                    } else {
                        String tag = ConvivaAnalytics.TAG;
                    }

                }
                break;
            default:
                K_2 playerMonitor = ((ConvivaExperienceAnalytics) c).mPlayerMonitor;
                if (null != playerMonitor) {
                    PlayerStateManager.PlayerState newState = (PlayerStateManager.PlayerState) b;
                    synchronized (playerMonitor) {
                        // Skipped unless H is set and the state differs; r runs with the old state
                        // still in g, and t runs with the new one.
                        if (playerMonitor.H && playerMonitor.g != newState) {
                            playerMonitor.r();
                            playerMonitor.g = newState;
                            playerMonitor.t();
                        }
                    }
                }
                break;
        }
    }
}
