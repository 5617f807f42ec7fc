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
 * DummyTrackOutput} for samples at or after {@link #g}.
 */
public final class a_2 implements TrackOutput {

  public final int a;
  public final int b;

  public final Format c;
  public final DummyTrackOutput d;
  public TrackOutput f;
  public Format e;
  public long g;

  public a_2(int trackType, int index, Format manifestFormat) {
    this.a = trackType;
    this.b = index;
    this.c = manifestFormat;
    d = new DummyTrackOutput();
  }

  @Override
  public void format(Format format) {
    // The manifest format, when given, is merged into every format before it is stored and
    // forwarded.
    e = c != null ? format.withManifestFormatInfo(c) : format;
    // The delegate must be assigned before any call, or the forwarding throws
    // NullPointerException.
    Util.castNonNull(f).format(e);
  }

  @Override
  public int sampleData(
      DataReader input, int length, boolean allowEndOfInput, @SampleDataPart int sampleDataPart)
      throws IOException {
    return Util.castNonNull(f).sampleData(input, length, allowEndOfInput);
  }

  @Override
  public void sampleData(ParsableByteArray buffer, int length, @SampleDataPart int sampleDataPart) {
    Util.castNonNull(f).sampleData(buffer, length);
  }

  @Override
  public void sampleMetadata(
      long timeUs, @C.BufferFlags int flags, int size, int offset, @Nullable CryptoData cryptoData) {
    // The switch lasts until the delegate is replaced. The sample at exactly the threshold already
    // goes to the dummy output. Setting the threshold to TIME_UNSET disables the switch.
    if (g != C.TIME_UNSET && timeUs >= g) {
      f = d;
    }
    Util.castNonNull(f).sampleMetadata(timeUs, flags, size, offset, cryptoData);
  }
}
