/*
 * Gives one child period a view of one track of the shared period, with b indexing the shared
 * stream arrays and sample times mapped into the child's time. readData peeks first, so a sample
 * past the child's end is left unread. It reports the downstream format once per track before the
 * first sample or end of stream.
 */
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SampleStream;

import java.io.IOException;

/**
 * A {@link SampleStream} reading from a track of the shared period and mapping sample times into
 * the child period.
 */
public final class f_2 implements SampleStream {

  public final e_2 a;
  public final int b;

  public f_2(e_2 a, int b) {
    this.a = a;
    this.b = b;
  }

  @Override
  public boolean isReady() {
    return Util.castNonNull(a.a.k[b]).isReady();
  }

  @Override
  public void maybeThrowError() throws IOException {
    Util.castNonNull(a.a.k[b]).maybeThrowError();
  }

  @Override
  public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
    h_2 parentPeriod = a.a;
    int result =
        Util.castNonNull(parentPeriod.k[b])
            .readData(formatHolder, buffer, readFlags | FLAG_PEEK | FLAG_OMIT_SAMPLE_DATA);
    long adjustedTimeUs = parentPeriod.b(a, buffer.timeUs);
    MediaSourceEventListener.EventDispatcher eventDispatcher = a.c;
    // End of stream is signalled when the peeked sample maps past the child's end. It is also
    // signalled when nothing was read, the shared buffered position maps past that end and no keys
    // are awaited.
    if ((result == C.RESULT_BUFFER_READ && adjustedTimeUs == C.TIME_END_OF_SOURCE)
        || (result == C.RESULT_NOTHING_READ
            && parentPeriod.a(a) == C.TIME_END_OF_SOURCE
            && !buffer.waitingForKeys)) {
      if (!a.g[b] && parentPeriod.l[b] != null) {
        a.g[b] = true;
        eventDispatcher.downstreamFormatChanged(
            ServerSideAdInsertionMediaSource.correctMediaLoadData(
                a, parentPeriod.l[b], parentPeriod.e));
      }
      buffer.clear();
      buffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
      result = C.RESULT_BUFFER_READ;
    } else if (result == C.RESULT_BUFFER_READ) {
      if (!a.g[b]
          && parentPeriod.l[b] != null) {
        a.g[b] = true;
        eventDispatcher.downstreamFormatChanged(
            ServerSideAdInsertionMediaSource.correctMediaLoadData(
                a, parentPeriod.l[b], parentPeriod.e));
      }
      // This second read uses the caller's flags and actually consumes the peeked sample.
      Util.castNonNull(parentPeriod.k[b]).readData(formatHolder, buffer, readFlags);
      buffer.timeUs = adjustedTimeUs;
    }
    return result;
  }

  @Override
  public int skipData(long positionUs) {
    h_2 parentPeriod = a.a;
    // The child position is mapped back to stream time before skipping in the shared stream.
    long streamPositionUs =
        ServerSideAdInsertionUtil.getStreamPositionUs(positionUs, a.b, parentPeriod.e);
    return Util.castNonNull(parentPeriod.k[b]).skipData(streamPositionUs);
  }
}
