/*
 * Lets protobuf turn a wire number into a JwtRsaSsaPkcs1Algorithm value, returning the result of
 * forNumber unchanged.
 */
package app.keystatus;

import com.google.crypto.tink.proto.JwtRsaSsaPkcs1Algorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtRsaSsaPkcs1AlgorithmLiteMap
    implements Internal.EnumLiteMap {

  @Override
  public Internal.EnumLite findValueByNumber(int number) {
    return JwtRsaSsaPkcs1Algorithm.forNumber(number);
  }
}
