/*
 * Runs one of two actions for an ad analytics object, picked by the mode fixed at construction:
 * mode 0 registers it with the shared client, and any other mode reports the ad end.
 */
package com.conviva.sdk;

public final class A_2 implements Runnable {

    public final int a;
    public final ConvivaAdAnalytics b;

    public A_2(ConvivaAdAnalytics analytics, int mode) {
        a = mode;
        b = analytics;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                synchronized (ConvivaAnalytics.lock) {
                    ClientAPI client = ConvivaAnalytics.mClient;
                    // This runs under the lock that C_2 releases with; once C_2 nulls mClient,
                    // this test fails, so the list that C_2 also nulls is never reached.
                    if (client != null && client.isInitialized()) {
                        b.setClient(ConvivaAnalytics.mClient);
                        ConvivaAnalytics.analyticsList.add(b);
                    } else {
                        String tag = ConvivaAnalytics.TAG;
                    }

                }
                break;
            default:
                b.reportAdEndedInternal();
                break;
        }
    }
}
