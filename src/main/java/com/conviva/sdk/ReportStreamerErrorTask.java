/*
 * Wraps a message and severity in a StreamerError and hands it, along with the monitor state, to
 * MonitorState.sendError.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaConstants;
import com.conviva.internal.StreamerError;

import java.util.concurrent.Callable;

public final class ReportStreamerErrorTask implements Callable {
  public final MonitorState monitorState;
  public final String message;
  public final ConvivaConstants.ErrorSeverity severity;
  public ReportStreamerErrorTask(MonitorState monitorState, String message, ConvivaConstants.ErrorSeverity severity) {
    this.monitorState = monitorState;
    this.message = message;
    this.severity = severity;
  }

  @Override
  public final Object call() {
    StreamerError streamerError = new StreamerError(message,severity);
    MonitorState.sendError(monitorState, streamerError);
   return null;
  }
}
