/*
 * Wraps a stream and reports 1 << 30 (1073741824) bytes available until any read method sees end
 * of stream, then reports 0 from then on. Reads, skip and close all pass straight through to the
 * wrapped stream.
 */
package app.image.decode;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that reports a large fixed number of available bytes until the wrapped stream
 * reaches its end, and zero afterwards.
 */
public final class BoundedInputStream extends InputStream {
  public final InputStream stream;
  /**
   * Changes only once, from 1 << 30 to 0, when a read returns -1; nothing sets it back.
   */
  public int availableBytes;

  private static final int BITMAP_MAX_SIZE = 1 << 30;

  public BoundedInputStream(InputStream stream) {
    this.stream = stream;
    availableBytes = BITMAP_MAX_SIZE;
  }

  @Override
  public int available() {
    return availableBytes;
  }

  @Override
  public void close() throws IOException {
    stream.close();
  }

  @Override
  public int read() throws IOException {
    int c = stream.read();
    if (c == -1) {
      availableBytes = 0;
    }
    return c;
  }

  @Override
  public int read(byte[] b) throws IOException {
    int bytes = stream.read(b);
    if (bytes == -1) {
      availableBytes = 0;
    }
    return bytes;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int bytes = stream.read(b, off, len);
    if (bytes == -1) {
      availableBytes = 0;
    }
    return bytes;
  }

  @Override
  public long skip(long n) throws IOException {
    // Skipping never changes the available count, even past the end.
    return stream.skip(n);
  }
}
