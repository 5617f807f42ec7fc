/*
 * Handles a monitor event chosen by a numeric event type. Code 3 releases the monitoring notifier
 * and detaches it from the state. Code 0 resets tracked playback values to their defaults. Codes 2
 * and 1 forward seek button up and seek end, and any other code forwards seek button down. Only
 * the reset code acts when no notifier exists.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class MonitorEventTask implements Callable {
  public final MonitorState monitorState;
  public final int eventType;
  public MonitorEventTask(MonitorState monitorState, int eventType) {
    this.monitorState = monitorState;
    this.eventType = eventType;
  }

  @Override
  public final Object call() throws ConvivaException {
    switch (eventType) {
      case 3: {
        if (monitorState._monitorNotifier != null) {
          // The notifier is released before it is removed from the state.
          monitorState._monitorNotifier.release();
          monitorState.removeMonitoringNotifier();
        }
       return null;
      }
      case 0: {
        // Reset all tracked playback values
        monitorState._bitrateKbps = -1;
        monitorState._avgBitrateKbps = -1;
        monitorState._playerState = PlayerStateManager.PlayerState.UNKNOWN;
        // A fresh map and a fresh list are assigned rather than clearing the old ones. Dropped
        // frames, video size, languages and the CDN IP are left as they are.
        monitorState._currentMetadata = new HashMap<>();
        monitorState._renderedFrameRate = -1;
        monitorState._encodedFrameRate = -1;
        monitorState._duration = -1;
        monitorState._playerVersion = null;
        monitorState._playerType = null;
        monitorState._lastError = null;
        monitorState._pendingErrors = new ArrayList<>();
       return null;
      }
      case 2: {
        if (monitorState._monitorNotifier != null) {
          monitorState._monitorNotifier.onSeekButtonUp();
        }
       return null;
      }
      case 1: {
        if (monitorState._monitorNotifier != null) {
          monitorState._monitorNotifier.onSeekEnd();
        }
       return null;
      }
      // Every code not matched above, such as 4, is treated as seek button down.
      default: {
        if (monitorState._monitorNotifier != null) {
          monitorState._monitorNotifier.onSeekButtonDown();
        }
       return null;
      }
    }
  }
}
