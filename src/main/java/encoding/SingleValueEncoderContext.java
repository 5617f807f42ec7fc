/*
 * Lets a value encoder write exactly one value through protoEncoder, using the current descriptor
 * and packed flag. Each add method first calls markValueEncoded, which throws on a second value.
 * It then forwards to the matching protoEncoder method and returns this so calls can chain.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

public final class SingleValueEncoderContext implements ValueEncoderContext {

  /**
   * This class never assigns descriptor or packed. Callers must set them before an add, because
   * each write reads them directly.
   */
  public FieldDescriptor descriptor;
  public final c_2 protoEncoder;
  /**
   * Once this turns true it stays true, so one instance encodes at most one value.
   */
  public boolean valueEncoded = false;
  public boolean packed = false;

  public SingleValueEncoderContext(c_2 protoEncoder) {
    this.protoEncoder = protoEncoder;
  }

  @Override
  public final ValueEncoderContext add(String value) throws IOException {
    markValueEncoded();
    protoEncoder.e(descriptor, value, packed);
    return this;
  }

  @Override
  public final ValueEncoderContext add(float value) throws IOException {
    markValueEncoded();
    protoEncoder.b(descriptor, value, packed);
    return this;
  }

  @Override
  public final ValueEncoderContext add(double value) throws IOException {
    markValueEncoded();
    protoEncoder.a(descriptor, value, packed);
    return this;
  }

  @Override
  public final ValueEncoderContext add(int value) throws IOException {
    markValueEncoded();
    protoEncoder.c(descriptor, value, packed);
    return this;
  }

  @Override
  public final ValueEncoderContext add(long value) throws IOException {
    markValueEncoded();
    protoEncoder.d(descriptor, value, packed);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    markValueEncoded();
    // Booleans go through the int path as 1 or 0; for example, true becomes c(descriptor, 1,
    // packed).
    protoEncoder.c(descriptor, value ? 1 : 0, packed);
    return this;
  }

  @Override
  public final ValueEncoderContext add(byte[] value) throws IOException {
    markValueEncoded();
    protoEncoder.e(descriptor, value, packed);
    return this;
  }

  /**
   * The flag is set only after the check passes. So the first add succeeds, and any later add
   * throws EncodingException before anything is written.
   */
  public final void markValueEncoded() {
    if (valueEncoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueEncoded = true;
  }
}
