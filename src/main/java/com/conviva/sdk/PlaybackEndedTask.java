/*
 * Ends playback on the analytics object's current player monitor once readiness passes, and logs
 * an error when no monitor exists.
 */
package com.conviva.sdk;

import com.conviva.api.SystemSettings;

public final class PlaybackEndedTask implements Runnable {
  public final ConvivaVideoAnalytics analytics;
  public PlaybackEndedTask(ConvivaVideoAnalytics analytics) {
    this.analytics = analytics;
  }

  @Override
  public final void run() {
    // The video analytics object is read here through its ConvivaExperienceAnalytics type, which
    // holds the readiness check, the monitor and the log.
    final ConvivaExperienceAnalytics convivaVideoAnalytics = analytics;
    if (!convivaVideoAnalytics.checkForNotReady("reportPlaybackEnded()")) {
      ConvivaPlayerMonitor targetMonitor = convivaVideoAnalytics.mPlayerMonitor;
      if (targetMonitor == null) {
        convivaVideoAnalytics.log("reportPlaybackEnded() : Invalid : Did you report playback ended?", SystemSettings.LogLevel.ERROR);
      } else {
        // endPlayback(false) runs only when the monitor's playbackEnded flag is not yet set.
        if (!targetMonitor.playbackEnded) {
          targetMonitor.endPlayback(false);
        }
      }
    }
  }
}
