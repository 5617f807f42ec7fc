/*
 * Function that binds a registry, a component name and attributes, then passes each input string
 * with them to ComponentRegistry.e in mode 0 or ComponentRegistry.h in any other mode. A
 * non-String input fails with ClassCastException at the cast.
 */
package app.functional;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.sdk.internal.ComponentRegistry;

import java.util.function.Function;

public final class ScopedComponentFunction implements Function {
  public final int mode;
  public final ComponentRegistry registry;
  public final String componentName;
  public final Attributes attributes;

  public ScopedComponentFunction(ComponentRegistry registry, String componentName, Attributes attributes, int mode) {
    this.mode = mode;
    this.registry = registry;
    this.componentName = componentName;
    this.attributes = attributes;
  }

  @Override
  public Object apply(Object t) {
    switch (mode) {
      case 0:
        return ComponentRegistry.e(attributes, registry, componentName, (String) t);
      default:
        return ComponentRegistry.h(attributes, registry, componentName, (String) t);
    }
  }
}
