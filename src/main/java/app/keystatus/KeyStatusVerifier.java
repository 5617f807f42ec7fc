/*
 * Reports whether an int is a defined KeyStatusType number, through one shared stateless instance.
 */
package app.keystatus;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class KeyStatusVerifier implements Internal.EnumVerifier {
    public static final KeyStatusVerifier INSTANCE = new KeyStatusVerifier();

    @Override
    public final boolean isInRange(int number) {
        // forNumber yields null for unknown numbers, which become false.
        return KeyStatusType.forNumber(number) != null;
    }
}
