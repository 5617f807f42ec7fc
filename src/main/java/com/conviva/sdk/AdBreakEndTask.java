/*
 * Ends an ad break on the analytics object's current player monitor when run. It first passes the
 * readiness check, then clears the stored ad player and ad type. Under the monitor's lock, and
 * only if the monitor is ad aware, it ends a separate ad session, tells the implementation the
 * break ended and clears the ad stream.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaConstants;
import com.conviva.api.SystemSettings;

public final class AdBreakEndTask implements Runnable {
  public final ConvivaVideoAnalytics analytics;
  public AdBreakEndTask(ConvivaVideoAnalytics analytics) {
    this.analytics = analytics;
  }

  @Override
  public final void run() {
    ConvivaVideoAnalytics convivaVideoAnalytics = analytics;
    if (!convivaVideoAnalytics.checkForNotReady("reportAdBreakEnded()")) {
      ConvivaPlayerMonitor targetMonitor = convivaVideoAnalytics.mPlayerMonitor;
      if (targetMonitor == null) {
        convivaVideoAnalytics.log("reportAdBreakEnded() : Invalid : Did you report playback ended?", SystemSettings.LogLevel.ERROR);
      } else {
        // These are cleared even when the monitor is not ad aware, as long as a monitor exists.
        convivaVideoAnalytics.mAdPlayerType = null;
        convivaVideoAnalytics.mAdType = null;
        synchronized (targetMonitor) {
          if (targetMonitor.isAdAware) {
            // Only a SEPARATE stream has its own ad session to end; a CONTENT stream skips this
            // step.
            if (ConvivaConstants.AdStream.SEPARATE.equals(targetMonitor.adStream)) {
              targetMonitor.endAdSession();
            }
            // Throws ClassCastException if the monitor is not a ConvivaPlayerMonitorImpl; this is
            // the same object as targetMonitor, so the nested lock below is reentrant.
            ConvivaPlayerMonitorImpl monitorImpl = (ConvivaPlayerMonitorImpl) targetMonitor;
            synchronized (monitorImpl) {
              monitorImpl.onAdBreakEnded();
            }
            // Reset only after the SEPARATE check and the end notification have used it, so the
            // next break starts with no stream.
            targetMonitor.adStream = null;
          }
        }
      }
    }
  }
}
