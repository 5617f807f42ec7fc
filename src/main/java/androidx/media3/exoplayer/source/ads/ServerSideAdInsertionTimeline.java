/*
 * Re-expresses a single-window timeline whose periods contain server-side inserted ads in content
 * time, using each period's AdPlaybackState looked up by period uid. The constructor checks that
 * every period uid has a state, so the lookups in getPeriod and getWindow cannot miss. getPeriod
 * maps each period's duration and its position in the window. getWindow reuses that adjusted
 * getPeriod to rebuild the window's start offset and duration.
 */
package androidx.media3.exoplayer.source.ads;

import static androidx.media3.common.util.Assertions.checkNotNull;
import static androidx.media3.common.util.Assertions.checkState;
import static androidx.media3.exoplayer.source.ads.ServerSideAdInsertionUtil.getMediaPeriodPositionUsForContent;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

import com.google.common.collect.ImmutableMap;

/**
 * A {@link ForwardingTimeline forwarding} timeline that applies the {@link AdPlaybackState} of
 * each period, keyed by period uid.
 */
public final class ServerSideAdInsertionTimeline extends ForwardingTimeline {

  public final ImmutableMap<Object, AdPlaybackState> adPlaybackStates;

  /**
   * Creates a new ad playback timeline.
   *
   * @param adPlaybackStates The {@link AdPlaybackState ad playback states} keyed by period uid.
   * @param mediaPeriodTimeline The media period timeline.
   */
  public ServerSideAdInsertionTimeline(
      ImmutableMap<Object, AdPlaybackState> adPlaybackStates, Timeline mediaPeriodTimeline) {
    super(mediaPeriodTimeline);
    // Only one window is accepted, since getPeriod sums positions from period 0 onward as if every
    // period shares the same window.
    checkState(mediaPeriodTimeline.getWindowCount() == 1);
    Period period = new Period();
    for (int i = 0; i < mediaPeriodTimeline.getPeriodCount(); i++) {
      // Ids are requested so that period.uid is filled in for the key check.
      mediaPeriodTimeline.getPeriod(i, period, /* setIds= */ true);
      checkState(adPlaybackStates.containsKey(checkNotNull(period.uid)));
    }
    this.adPlaybackStates = adPlaybackStates;
  }

  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    // Ids are always requested, whatever the caller passed, because the uid is the key for the ad
    // state.
    super.getPeriod(periodIndex, period, /* setIds= */ true);
    AdPlaybackState adPlaybackState = checkNotNull(adPlaybackStates.get(period.uid));
    // An unknown duration falls back to the content duration from the ad state. A known one is
    // mapped from stream time to content time, so a 70 s period holding one 10 s inserted ad
    // becomes 60 s.
    long adjustedDurationUs =
        period.durationUs == C.TIME_UNSET
            ? adPlaybackState.contentDurationUs
            : getMediaPeriodPositionUsForContent(period.durationUs, /* nextAdGroupIndex= */ -1, adPlaybackState);
    Period windowFirstPeriod = new Period();
    long adjustedStartPositionUs = 0;
    // The position in the window is the mapped offset of period 0 plus the mapped durations of
    // every earlier period. For example, period 0 at -5 s with no ad in its first 5 s and a 30 s
    // span holding a 10 s ad places period 1 at -5 + 20 = 15 s.
    for (int i = 0; i < periodIndex + 1; i++) {
      timeline.getPeriod(i, windowFirstPeriod, /* setIds= */ true);
      AdPlaybackState previousAdPlaybackState = checkNotNull(adPlaybackStates.get(windowFirstPeriod.uid));
      if (i == 0) {
        // The window offset is negated so it is mapped as a span from the period start, then
        // negated back.
        adjustedStartPositionUs =
            -getMediaPeriodPositionUsForContent(
                -windowFirstPeriod.getPositionInWindowUs(), /* nextAdGroupIndex= */ -1, previousAdPlaybackState);
      }
      // The requested period contributes only its start, not its own duration.
      if (i != periodIndex) {
        adjustedStartPositionUs +=
            getMediaPeriodPositionUsForContent(windowFirstPeriod.durationUs, /* nextAdGroupIndex= */ -1, previousAdPlaybackState);
      }
    }
    period.set(
        period.id,
        period.uid,
        period.windowIndex,
        adjustedDurationUs,
        adjustedStartPositionUs,
        adPlaybackState,
        period.isPlaceholder);
    return period;
  }

  @Override
  public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
    super.getWindow(windowIndex, window, defaultPositionProjectionUs);
    Period period = new Period();
    getPeriod(window.firstPeriodIndex, period, /* setIds= */ true);
    Object periodUid = checkNotNull(period.uid);
    AdPlaybackState adPlaybackState = checkNotNull(adPlaybackStates.get(periodUid));
    // The window's offset into its first period is mapped with that period's ad state.
    long adjustedStartPositionUs =
        getMediaPeriodPositionUsForContent(
            window.positionInFirstPeriodUs, /* nextAdGroupIndex= */ -1, adPlaybackState);
    long adjustedDurationUs;
    if (window.durationUs == C.TIME_UNSET) {
      long contentDurationUs = adPlaybackState.contentDurationUs;
      if (contentDurationUs != C.TIME_UNSET) {
        // With an unknown window duration, the length runs from the mapped start to the content
        // end.
        adjustedDurationUs = contentDurationUs - adjustedStartPositionUs;
      } else {
        adjustedDurationUs = C.TIME_UNSET;
      }
    } else {
      // Get the position of the last period and adjust the window duration accordingly.
      super.getPeriod(window.lastPeriodIndex, period, /* setIds= */ true);
      long lastPeriodPositionInWindowUs = period.positionInWindowUs;
      AdPlaybackState localPeriodAdPlaybackState = checkNotNull(adPlaybackStates.get(period.uid));
      // This call goes through the overriding getPeriod, so positionInWindowUs is now the adjusted
      // value, unlike the raw stream position saved just above.
      period = getPeriod(window.lastPeriodIndex, period);
      // The last period's share of the window in stream time is mapped with that period's own ad
      // state and added to its adjusted position.
      long adjustedLastPeriodDurationUs =
          getMediaPeriodPositionUsForContent(
              window.durationUs - lastPeriodPositionInWindowUs,
              /* nextAdGroupIndex= */ -1,
              localPeriodAdPlaybackState);
      adjustedDurationUs = period.positionInWindowUs + adjustedLastPeriodDurationUs;
    }

    window.durationUs = adjustedDurationUs;
    window.positionInFirstPeriodUs = adjustedStartPositionUs;
    return window;
  }
}
