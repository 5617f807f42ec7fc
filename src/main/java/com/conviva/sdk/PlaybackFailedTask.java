/*
 * Reports a fatal playback failure when run. It applies any non-empty content info first, then
 * ends playback on the monitor with the flag true. It then reports the message as a FATAL error
 * and runs the internal playback-ended step.
 */
package com.conviva.sdk;

import java.util.Map;

public final class PlaybackFailedTask implements Runnable {
  public final ConvivaVideoAnalytics analytics;
  public final Map contentInfo;
  public final String errorMessage;
  public PlaybackFailedTask(ConvivaVideoAnalytics analytics, Map contentInfo, String errorMessage) {
    this.analytics = analytics;
    this.contentInfo = contentInfo;
    this.errorMessage = errorMessage;
  }

  @Override
  public final void run() {
    final ConvivaVideoAnalytics convivaVideoAnalytics = analytics;
    if (!convivaVideoAnalytics.checkForNotReady("reportPlaybackFailed()")) {
      Map validated = contentInfo;
      // A null or empty map leaves the current content info untouched.
      if (validated != null && !validated.isEmpty()) {
        convivaVideoAnalytics.setContentInfoInternal(validated);
      }
      ConvivaPlayerMonitor targetMonitor = convivaVideoAnalytics.mPlayerMonitor;
      if (targetMonitor != null && !targetMonitor.playbackEnded) {
        targetMonitor.endPlayback(true);
      }
      // These two calls run even when there is no monitor or playback has already ended.
      convivaVideoAnalytics.reportPlaybackErrorInternal(errorMessage, ConvivaSdkConstants.ErrorSeverity.FATAL);
      convivaVideoAnalytics.reportPlaybackEndedInternal();
    }
  }
}
