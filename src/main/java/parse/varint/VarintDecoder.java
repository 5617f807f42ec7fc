package parse.varint;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/** Contains methods used to decode a byte buffer into a valid variable-length int (varint). */
public final class VarintDecoder {

  // Values shifted to find mask for varint length.
  public static final long[] maskValues = {
    0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L
  };
  public final byte[] buffer;
  public int mask;
  public int length;

  public VarintDecoder() {
    buffer = new byte[8];
  }

  /**
   * Joins bytes big-endian; stripping clears the marker bit from the first byte. Example: 0x41
   * 0x02, length 2, gives 258 stripped or 0x4102 not.
   */
  public static long readValue(byte[] buffer, int length, boolean stripLengthMask) {
    long value = buffer[0] & 0xFF;
    if (stripLengthMask) {
      value &= ~maskValues[length - 1];
    }
    for (int i = 1; i < length; i++) {
      value <<= 8;
      value |= buffer[i] & 0xFF;
    }
    return value;
  }

  /**
   * Returns the length based on the first byte mask for a variable-length int (varint). If no mask
   * is found for a valid varint then {@code -1} is returned.
   *
   * <p>This parser supports varints with lengths between 1 and 8.
   */
  public static int lengthFromMask(int firstByte) {
    int length = 0;
    // Checks bits from the top; the first set bit fixes the length, e.g. 0x20 gives 3. A zero byte
    // yields -1.
    while (length < 8) {
      if ((firstByte & maskValues[length]) != 0) {
        return length + 1;
      }
      ++length;
    }
    return -1;
  }

  /** Returns the appropriately masked value of the variable-length int (varint). */
  public final long readVarint(
      ExtractorInput input, boolean allowEndOfInput, boolean stripLengthMask, int maximumLength)
      throws IOException {
    // Nonzero length means the first byte and mask are kept from an earlier call, so a call that
    // threw while reading the rest can be retried.
    if (length == 0) {
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        return -1L; // End of input
      }
      mask = lengthFromMask(buffer[0] & 0xFF);
      if (mask == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      length = 1;
    }
    // Here mask holds the byte count from lengthFromMask, not a bit mask.
    if (mask > maximumLength) {
      // Reset before returning so the next call starts a new varint.
      length = 0;
      return -2L; // Length exceeds the allowed maximum
    } else if (mask != 1) {
      input.readFully(buffer, 1, mask - 1);
    }
    length = 0;
    return readValue(buffer, mask, stripLengthMask);
  }
}
