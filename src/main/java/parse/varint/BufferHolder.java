/*
 * Holds a payload whose type the constructor picks: a retry object, a notification, a byte array,
 * an 8-byte parse buffer, a 256-slot array or a list. Each method casts payload to one of these
 * types, so only the methods matching the constructor used may be called, or a ClassCastException
 * follows. The meaning of index changes along with it.
 */
package parse.varint;

import android.app.Notification;

import androidx.media3.extractor.ExtractorInput;

import com.adobe.marketing.mobile.EdgeNetworkService$Retry;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.f_2;

import io.requery.util.function.Consumer;

import java.io.IOException;
import java.util.ArrayList;

public final class BufferHolder implements androidx.constraintlayout.core.c_2, f_2, Consumer {

  public final Object payload;
  public int index;

  public BufferHolder(EdgeNetworkService$Retry payload) {
    this.index = 5;
    this.payload = payload;
  }

  public BufferHolder(EdgeNetworkService$Retry payload, int index) {
    this.payload = payload;
    // Non-positive values fall back to the same 5 that the one-argument constructor uses.
    this.index = index > 0 ? index : 5;
  }

  public BufferHolder(int index, Notification notification) {
    this.index = index;
    this.payload = notification;
  }

  public BufferHolder(byte[] buffer, int length) {
    this.payload = buffer;
    this.index = length;
  }

  /**
   * Index stays 0. Kind 1 suits readVarintLongLegacy, kind 2 suits push and pop, and any other
   * kind suits readVarintLong.
   */
  public BufferHolder(int kind) {
    switch (kind) {
      case 1:
        {
          payload = new ParsableByteArray(8);
          break;
        }
      case 2:
        {
          payload = new Object[256];
          break;
        }
      default:
        {
          payload =
              new androidx.media3.common.util.ParsableByteArray(8);
        }
    }
  }

  public BufferHolder(ArrayList list) {
    this.payload = list;
    index = 0;
  }

  @Override
  public void a() {
    FileDownloader.getImpl().startForeground(index, (Notification) payload);
  }

  @Override
  public void accept(Object value) {
    // Inserts at index and then advances it, so values keep their arrival order ahead of any
    // elements the list already held; for example, [x] then a, b gives [a, b, x].
    int length = index++;
    ((ArrayList) payload).add(length, value);
  }

  public boolean push(Object object) {
    // Returns false and stores nothing once index reaches the array length.
    if (index < ((Object[]) payload).length) {
      ((Object[]) payload)[index++] = object;
      return true;
    }
    return false;
  }

  public Object pop() {
    if (index > 0) {
      int l = --index;
      Object o = ((Object[]) payload)[l];
      ((Object[]) payload)[l] = null;
      return o;
    }
    return null;
  }

  public long readVarintLong(ExtractorInput input) throws IOException {
    androidx.media3.common.util.ParsableByteArray buffer =
        (androidx.media3.common.util.ParsableByteArray) payload;
    input.peekFully(buffer.getData(), 0, 1);
    long value = 0xFF & buffer.getData()[0];
    if (value == 0) {
      // A zero first byte has no set bit for the mask loop to stop on, so Long.MIN_VALUE is
      // returned instead.
      return Long.MIN_VALUE;
    }
    int mask = 0x80;
    int length = 0;
    // Counts leading zero bits. For example, first byte 0x41 stops at mask 0x40 with length 1,
    // masking leaves 1, and a following byte 0x02 gives 0x0102 = 258.
    while ((value & mask) == 0) {
      mask >>= 1;
      length++;
    }
    value &= ~mask;

    input.peekFully(buffer.getData(), 1, length);
    for (int i = 0; i < length; i++) {
      value <<= 8;
      value += 0xFF & buffer.getData()[i + 1];
    }

    // The input is only peeked, so index accumulates the bytes the varint spans (2 in that
    // example).
    index += length + 1;
    return (long) value;
  }

  public long readVarintLongLegacy(com.google.android.exoplayer2.extractor.ExtractorInput input)
      throws IOException {
    ParsableByteArray buffer = (ParsableByteArray) payload;
    input.peekFully(buffer.getData(), 0, 1);
    long value = 0xFF & buffer.getData()[0];
    if (value == 0) {
      return Long.MIN_VALUE;
    }
    int mask = 0x80;
    int length = 0;
    while ((value & mask) == 0) {
      mask >>= 1;
      length++;
    }
    value &= ~mask;

    input.peekFully(buffer.getData(), 1, length);
    for (int i = 0; i < length; i++) {
      value <<= 8;
      value += 0xFF & buffer.getData()[i + 1];
    }

    index += length + 1;
    return (long) value;
  }
}
