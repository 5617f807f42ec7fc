/*
 * Encodes an object in one of two ways chosen by kind. Kind 0 treats it as a map entry and adds
 * its key, then its value, under two different descriptors. Any other kind passes the object and
 * context to ProtobufEncoder.Builder.a.
 */
package encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;
import java.util.Map;

public final class EncoderAdapter implements ObjectEncoder {
  public final int kind;

  public EncoderAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object key, Object value) throws IOException {
    switch (kind) {
      case 0:
        // If kind 0 is given anything other than a Map.Entry and an ObjectEncoderContext, these
        // casts throw ClassCastException.
        Map.Entry entry = (Map.Entry) key;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) value;
        objectEncoderContext.add(c_2.g, entry.getKey());
        objectEncoderContext.add(c_2.h, entry.getValue());
        break;
      default:
        ProtobufEncoder.Builder.a(key, (ObjectEncoderContext) value);
        break;
    }
  }
}
