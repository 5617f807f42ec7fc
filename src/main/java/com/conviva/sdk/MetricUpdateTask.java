/*
 * Applies one playback metric to the monitor state, chosen by a numeric metric type. Codes 1, 4, 5
 * and 0 drive the monitoring notifier, covering dropped frames, bitrate, average bitrate and seek
 * start. Codes 3 and 2 store duration or frame rate and push them as metadata. Code 6 and every
 * other code set video width and height.
 */
package com.conviva.sdk;

import com.conviva.utils.Sanitize;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class MetricUpdateTask implements Callable {
  public final MonitorState monitorState;
  public final int value;
  public final int metricType;
  public MetricUpdateTask(MonitorState monitorState, int value, int metricType) {
    this.metricType = metricType;
    this.monitorState = monitorState;
    this.value = value;
  }

  @Override
  public final Object call() {
    switch (metricType) {
      case 1: {
        if (monitorState._monitorNotifier != null) {
          int i = value;
          // Zero and negative counts are ignored, so only counts of 1 or more are stored and
          // reported.
          if (i > 0) {
            monitorState._droppedFrameCount = Sanitize.Integer(i, 0, Integer.MAX_VALUE, -1);
            monitorState._monitorNotifier.onDroppedFrameCountUpdate(monitorState._droppedFrameCount);
          }
        }
       return null;
      }
      case 5: {
        int i = value;
        // The value -1 is accepted and values below it are dropped; the stored value changes even
        // when no notifier exists.
        if (i >= -1) {
          if (monitorState._monitorNotifier != null) {
            // The flag true marks this as the average bitrate, while code 4 passes false.
            monitorState._monitorNotifier.setBitrateKbps(i, true);
          }
          monitorState._avgBitrateKbps = i;
        }
       return null;
      }
      case 4: {
        int i = value;
        if (i >= -1) {
          if (monitorState._monitorNotifier != null) {
            monitorState._monitorNotifier.setBitrateKbps(i, false);
          }
          monitorState._bitrateKbps = i;
        }
       return null;
      }
      case 3: {
        int i = value;
        monitorState._duration = i;
        // The stored field is clamped, but the metadata gets the raw value; for example -5 stores
        // -1 yet sends "duration" as "-5".
        if (monitorState._duration < -1) {
          monitorState._duration = -1;
        }
        HashMap map = new HashMap<>();
        map.put("duration", String.valueOf(i));
        monitorState.updateMetadata(map);
       return null;
      }
      case 0: {
        if (monitorState._monitorNotifier != null) {
          monitorState._monitorNotifier.onSeekStart(value);
        }
       return null;
      }
      case 2: {
        int i = value;
        monitorState._encodedFrameRate = i;
        // Same clamping as duration: 24 stays 24, -3 is stored as -1 while "framerate" is sent as
        // "-3".
        if (monitorState._encodedFrameRate < -1) {
          monitorState._encodedFrameRate = -1;
        }
        HashMap map = new HashMap<>();
        map.put("framerate", String.valueOf(i));
        monitorState.updateMetadata(map);
       return null;
      }
      case 6: {
        int i = value;
        monitorState._videoWidth = i;
        if (monitorState._monitorNotifier != null) {
          monitorState._monitorNotifier.setVideoWidth(i);
        }
        return null;
      }
      // Every code not matched above, such as 7, sets the video height.
      default: {
        int i = value;
        monitorState._videoHeight = i;
        if (monitorState._monitorNotifier != null) {
          monitorState._monitorNotifier.setVideoHeight(i);
        }
        return null;
      }
    }
  }
}
