/*
 * Tells protobuf whether a wire number is a known JwtRsaSsaPkcs1Algorithm: true only when
 * forNumber returns a value, false when it returns null.
 */
package app.keystatus;

import com.google.crypto.tink.proto.JwtRsaSsaPkcs1Algorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtRsaSsaPkcs1AlgorithmVerifier implements Internal.EnumVerifier {

  /**
   * Holds no state, so this one instance can be shared by every caller.
   */
  public static final JwtRsaSsaPkcs1AlgorithmVerifier INSTANCE = new JwtRsaSsaPkcs1AlgorithmVerifier();

  @Override
  public boolean isInRange(int number) {
    return JwtRsaSsaPkcs1Algorithm.forNumber(number) == null ? false : true;
  }
}
