/*
 * Keeps a value for each target object in a Cache made by Cache.weak(), with get and set reading
 * and writing it by target.
 */
package instrumentation;

import io.opentelemetry.instrumentation.api.internal.cache.Cache;
import io.opentelemetry.instrumentation.api.util.VirtualField;

/** A simple in-memory virtual field implementation backed by a {@link Cache}. */
public final class CacheBackedVirtualField extends VirtualField {

  public final Cache cache = Cache.weak();

  @Override
  public final Object get(Object target) {
    return cache.get(target);
  }

  @Override
  public final void set(Object target, Object value) {
    // Setting null removes the entry rather than storing null, so a later get sees no entry for
    // that target.
    if (value == null) {
      cache.remove(target);
    } else {
      cache.put(target, value);
    }
  }
}
