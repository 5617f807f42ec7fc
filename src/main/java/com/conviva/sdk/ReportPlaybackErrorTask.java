/*
 * Passes a playback error message and severity, given at construction, to the analytics object's
 * internal error report when run.
 */
package com.conviva.sdk;

public final class ReportPlaybackErrorTask implements Runnable {
  public final String message;
  public final ConvivaSdkConstants.ErrorSeverity severity;
  public final ConvivaVideoAnalytics analytics;
  public ReportPlaybackErrorTask(ConvivaVideoAnalytics analytics, String message, ConvivaSdkConstants.ErrorSeverity severity) {
    this.analytics = analytics;
    this.message = message;
    this.severity = severity;
  }

  @Override
  public final void run() {
    analytics.reportPlaybackErrorInternal(message, severity);
  }
}
