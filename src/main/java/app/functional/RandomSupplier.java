/*
 * Singleton supplier that returns one Random, created when the class loads, on every call.
 */
package app.functional;

import java.util.Random;
import java.util.function.Supplier;

public enum RandomSupplier implements Supplier {
  INSTANCE;

  public static final Random random = new Random();

  @Override
  public Object get() {
    return random;
  }

}
