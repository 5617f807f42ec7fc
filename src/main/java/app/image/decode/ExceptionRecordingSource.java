/*
 * Forwards reads to a delegate source, keeping any exception in a field before rethrowing it so
 * the failure can be inspected later.
 */
package app.image.decode;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/** Source that records any exceptions thrown by its delegate. */
public final class ExceptionRecordingSource extends ForwardingSource {
  /**
   * Null until a read fails; a later failure overwrites it.
   */
  public Exception exception;

  public ExceptionRecordingSource(Source delegate) {
    super(delegate);
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    try {
      return super.read(sink, byteCount);
    } catch (Exception e) {
      this.exception = e;
      throw e;
    }
  }
}
