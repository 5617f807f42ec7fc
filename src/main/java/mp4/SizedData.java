/*
 * Holds a MIME type, a byte array and start and end offsets in final fields, assigned exactly as
 * passed.
 */
package mp4;

public final class SizedData {

  public final String mimeType;
  public final byte[] data;
  public final long startOffset;
  public final long endOffset;

  public SizedData(String mimeType, byte[] data, long startOffset, long endOffset) {
    this.mimeType = mimeType;
    this.data = data;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

}
