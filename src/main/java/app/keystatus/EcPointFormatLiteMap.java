/*
 * Lets protobuf turn a wire number into an EcPointFormat value, returning the result of forNumber
 * unchanged.
 */
package app.keystatus;

import com.google.crypto.tink.proto.EcPointFormat;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class EcPointFormatLiteMap implements Internal.EnumLiteMap {

  @Override
  public Internal.EnumLite findValueByNumber(int number) {
    return EcPointFormat.forNumber(number);
  }
}
