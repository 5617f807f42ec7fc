/*
 * Tears down the shared analytics state under the shared lock, but only while the client is
 * initialized. It releases every registered analytics object, then the client and the system
 * factory, clears the settings, and nulls the client, list, release callback and executor, so
 * later tasks that check mClient find it null.
 */
package com.conviva.sdk;

import com.conviva.api.ProcessObserver;

import java.util.Iterator;
import java.util.Map;

public final class C_2 implements Runnable {

    @Override
    public final void run() {
        synchronized (ConvivaAnalytics.lock) {
            ClientAPI client = ConvivaAnalytics.mClient;
            if (client != null && client.isInitialized()) {
                ProcessObserver.getInstance().removeCallback();
                for (Iterator iterator = ConvivaAnalytics.analyticsList.iterator(); iterator.hasNext();) {
                    ConvivaExperienceAnalytics analytics = (ConvivaExperienceAnalytics) iterator.next();
                    analytics.releaseInternal();
                }
                // A failing client release is printed and teardown continues, so the remaining
                // fields are still cleared.
                try {
                    ConvivaAnalytics.mClient.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConvivaAnalytics.androidSystemFactory.release();
                Map<String, Object> settings = ConvivaAnalytics.settings;
                if (settings != null) {
                    settings.clear();
                }
                ConvivaAnalytics.settings = null;
                ConvivaAnalytics.mClient = null;
                // Cleared before being nulled; A_2 only adds to this list after a non-null mClient
                // check, which fails once mClient is nulled above.
                ConvivaAnalytics.analyticsList.clear();
                ConvivaAnalytics.analyticsList = null;
                ConvivaAnalytics.releaseCallback = null;
                try {
                    ConvivaAnalytics.convivaExecutor.shutdown();
                    ConvivaAnalytics.convivaExecutor = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                String tag = ConvivaAnalytics.TAG;
            }

        }
    }
}
