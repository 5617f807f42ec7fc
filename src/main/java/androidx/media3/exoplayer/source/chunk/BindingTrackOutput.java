/*
 * Passes extractor output to the current trackOutput, which must be set before any call, and
 * merges manifest format information into each format it reports. Once a sample's time reaches
 * endTimeUs, trackOutput is replaced by a dummy output that discards data. That sample and every
 * later one are then dropped until trackOutput is reassigned.
 */
package androidx.media3.exoplayer.source.chunk;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.DummyTrackOutput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * A {@link TrackOutput} forwarding to a delegate output, which switches to a {@link
 * DummyTrackOutput} for samples at or after {@link #endTimeUs}.
 */
public final class BindingTrackOutput implements TrackOutput {

  public final int trackType;
  public final int index;

  public final Format manifestFormat;
  public final DummyTrackOutput dummyTrackOutput;
  public TrackOutput trackOutput;
  public Format sampleFormat;
  public long endTimeUs;

  public BindingTrackOutput(int trackType, int index, Format manifestFormat) {
    this.trackType = trackType;
    this.index = index;
    this.manifestFormat = manifestFormat;
    dummyTrackOutput = new DummyTrackOutput();
  }

  @Override
  public void format(Format format) {
    sampleFormat = manifestFormat != null ? format.withManifestFormatInfo(manifestFormat) : format;
    Util.castNonNull(trackOutput).format(sampleFormat);
  }

  @Override
  public int sampleData(
      DataReader input, int length, boolean allowEndOfInput, @SampleDataPart int sampleDataPart)
      throws IOException {
    // The sample data part is not forwarded to the delegate.
    return Util.castNonNull(trackOutput).sampleData(input, length, allowEndOfInput);
  }

  @Override
  public void sampleData(ParsableByteArray buffer, int length, @SampleDataPart int sampleDataPart) {
    Util.castNonNull(trackOutput).sampleData(buffer, length);
  }

  @Override
  public void sampleMetadata(
      long timeUs, @C.BufferFlags int flags, int size, int offset, @Nullable CryptoData cryptoData) {
    // TIME_UNSET disables the cut-off. With endTimeUs at 10 s, a sample at exactly 10 s already
    // goes to the dummy output.
    if (endTimeUs != C.TIME_UNSET && timeUs >= endTimeUs) {
      trackOutput = dummyTrackOutput;
    }
    Util.castNonNull(trackOutput).sampleMetadata(timeUs, flags, size, offset, cryptoData);
  }
}
