/*
 * Holds one content MediaPeriod shared by several child periods, together with the current ad
 * state e and per-track selections, streams and load data that start as empty arrays. It converts
 * stream positions into a child's time and cuts them off at the child's end. It forwards the
 * content period's callbacks to children: loading requests go only to the active child f, and
 * preparation goes to every child in b.
 */
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.ArrayList;
import java.util.HashMap;

/** Shares a content {@link MediaPeriod} between the child periods of server side inserted ads. */
public final class h_2 implements MediaPeriod.Callback {

  public final MediaPeriod a;
  public AdPlaybackState e;
  public ExoTrackSelection[] j;
  public SampleStream[] k;
  public MediaLoadData[] l;
  public e_2 f;
  public boolean h;
  public boolean g;

  public final ArrayList<e_2> b;
  public final HashMap c;
  public final Object d;

  public h_2(
      MediaPeriod contentPeriod, Object periodUid, AdPlaybackState initialAdPlaybackState) {
    this.a = contentPeriod;
    this.d = periodUid;
    this.e = initialAdPlaybackState;
    this.b = new ArrayList<>();
    this.c = new HashMap<>();
    j = new ExoTrackSelection[0];
    k = new SampleStream[0];
    l = new MediaLoadData[0];
  }

  public long a(e_2 childPeriod) {
    return b(childPeriod, a.getBufferedPositionUs());
  }

  /**
   * Maps a stream position into the child's time and returns TIME_END_OF_SOURCE at or past the
   * child's end. For example, if the child ends at 20 s, a position that maps to 25 s yields end
   * of source.
   */
  public long b(e_2 childPeriod, long positionUs) {
    if (positionUs == C.TIME_END_OF_SOURCE) {
      return C.TIME_END_OF_SOURCE;
    }
    long positionUsMediaPeriod = ServerSideAdInsertionUtil.getMediaPeriodPositionUs(positionUs, childPeriod.b, e);
    long periodEndPositionUsMediaPeriod =
        ServerSideAdInsertionMediaSource.getMediaPeriodEndPositionUs(childPeriod, e);
    return positionUsMediaPeriod < periodEndPositionUsMediaPeriod
        ? positionUsMediaPeriod
        : C.TIME_END_OF_SOURCE;
  }

  // MediaPeriod.Callback implementation.

  @Override
  public void onContinueLoadingRequested(MediaPeriod source) {
    if (f == null) {
      // Ignore if we currently don't have an active child.
      return;
    }
    Assertions.checkNotNull(f.e)
        .onContinueLoadingRequested(f);
  }

  @Override
  public void onPrepared(MediaPeriod mediaPeriod) {
    h = true;
    // Every child is marked prepared, but only those with a callback e are notified.
    for (int i = 0; i < b.size(); i++) {
      e_2 childPeriod = b.get(i);
      if (childPeriod.e != null) {
        childPeriod.e.onPrepared(childPeriod);
      }
      childPeriod.h = true;
    }
  }
}
