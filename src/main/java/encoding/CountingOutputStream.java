package encoding;

import java.io.OutputStream;

/** A simple {@link OutputStream} that merely counts the number of bytes being written. */
public final class CountingOutputStream extends OutputStream {

  /**
   * Running total of bytes passed to any write method; no bytes are stored, only counted.
   */
  public long size = 0;

  @Override
  public final void write(int b) {
    size += 1;
  }

  @Override
  public final void write(byte[] b) {
    size += b.length;
  }

  @Override
  public final void write(byte[] b, int offset, int count) {
    // The sum check catches int overflow: offset 1 with count Integer.MAX_VALUE wraps negative and
    // is rejected.
    if ((offset < 0) || (offset > b.length) || (count < 0) || ((offset + count) > b.length) || ((offset + count) < 0)) {
      throw new IndexOutOfBoundsException();
    }
    size += count;
  }
}
