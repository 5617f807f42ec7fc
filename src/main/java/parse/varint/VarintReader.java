/*
 * Reads fixed-length big-endian integers into a shared 8-byte buffer from three kinds of input,
 * and holds a decoder chosen at construction. The three read methods differ only in how the bytes
 * are fetched; each then folds them in with the most significant byte first.
 */
package parse.varint;

import androidx.media3.extractor.ExtractorInput;

import com.google.android.gms.internal.ads.H_2;
import com.google.android.gms.internal.ads.K_2;
import com.google.android.gms.internal.ads.zzact;
import com.google.android.gms.internal.ads.zzadg;

import java.io.IOException;
import java.util.ArrayDeque;

import parse.legacy.LegacyByteSource;
import parse.legacy.LegacyVarintDecoder;

public final class VarintReader implements ByteSource, LegacyByteSource, H_2 {
  public int state;
  public final byte[] buffer;
  public long value;
  public final ArrayDeque pending;
  public int length;

  public final Object decoder;

  public Object source;

  /**
   * Kind 1 selects LegacyVarintDecoder, kind 2 selects K_2, and any other kind selects
   * VarintDecoder; each gets an 8-byte buffer and an empty deque.
   */
  public VarintReader(int kind) {
    switch (kind) {
      case 1:
        {
          this.buffer = new byte[8];
          this.pending = new ArrayDeque();
          this.decoder = new LegacyVarintDecoder();
          break;
        }
      case 2:
        {
          this.buffer = new byte[8];
          this.pending = new ArrayDeque();
          this.decoder = new K_2();
          break;
        }
      default:
        {
          this.buffer = new byte[8];
          this.pending = new ArrayDeque();
          this.decoder = new VarintDecoder();
        }
    }
  }

  public long readVarintBytes(ExtractorInput input, int length) throws IOException {
    byte[] bytes = buffer;
    // Length must not exceed 8, the buffer size. For example, bytes 0x01 0x00 give 256, and 8
    // bytes with the top bit set give a negative long.
    input.readFully(bytes, 0, length);
    long value = 0L;
    for (int i = 0; i < length; i++) {
      value <<= 8;
      value = value | (bytes[i] & 0xFF);
    }
    return value;
  }

  public long readVarintBytesLegacy(
      com.google.android.exoplayer2.extractor.ExtractorInput input, int length)
      throws IOException {
    byte[] bytes = buffer;
    // Same folding as readVarintBytes, but for the exoplayer2 input type.
    input.readFully(bytes, 0, length);
    long value = 0L;
    for (int i = 0; i < length; i++) {
      value <<= 8;
      value = value | (bytes[i] & 0xFF);
    }
    return value;
  }

  public long readVarintBytesFrom(zzadg input, int length) throws IOException {
    // The cast to zzact means any other zzadg implementation throws ClassCastException.
    zzact reader = (zzact) input;
    byte[] bytes = buffer;
    reader.zzn(bytes, 0, length, false);
    long value = 0L;
    for (int i = 0; i < length; i++) {
      value <<= 8;
      value = value | (bytes[i] & 0xFF);
    }
    return value;
  }
}
