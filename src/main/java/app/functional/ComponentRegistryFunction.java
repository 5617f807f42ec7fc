/*
 * Function that passes each input string to ComponentRegistry.a, together with a fixed registry,
 * scope name, scope version and attributes, and returns the result. A non-String input fails with
 * ClassCastException at the cast.
 */
package app.functional;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.sdk.internal.ComponentRegistry;

import java.util.function.Function;

public final class ComponentRegistryFunction implements Function {
  public final ComponentRegistry registry;
  public final String scopeName;
  public final String scopeVersion;
  public final Attributes attributes;

  /**
   * The constructor takes attributes first, but they are passed last to ComponentRegistry.a.
   */
  public ComponentRegistryFunction(Attributes attributes, ComponentRegistry registry, String scopeName, String scopeVersion) {
    this.registry = registry;
    this.scopeName = scopeName;
    this.scopeVersion = scopeVersion;
    this.attributes = attributes;
  }

  @Override
  public Object apply(Object t) {
    return ComponentRegistry.a(registry, scopeName, scopeVersion, attributes, (String) t);
  }
}
