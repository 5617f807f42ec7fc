/*
 * A null parent sends parent delegation straight to the bootstrap class loader.
 */
package instrumentation;

public final class NullParentClassLoader extends ClassLoader {

  public NullParentClassLoader() {
    super(null);
  }

}
