/*
 * Tells protobuf whether a wire number is a known EcPointFormat: true only when forNumber returns
 * a value, false when it returns null.
 */
package app.keystatus;

import com.google.crypto.tink.proto.EcPointFormat;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class EcPointFormatVerifier implements Internal.EnumVerifier {
  /**
   * Holds no state, so this one instance can serve every caller.
   */
  public static final EcPointFormatVerifier INSTANCE = new EcPointFormatVerifier();
  @Override
  public boolean isInRange(int number) {
    return EcPointFormat.forNumber(number) == null ? false : true;
  }
}
