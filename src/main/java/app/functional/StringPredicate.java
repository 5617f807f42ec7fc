/*
 * Predicate that tests its input against a fixed string by mode: mode 0 ignores case, modes 1 to 3
 * pass the string and input to the scope-builder and config helpers, and any other mode requires
 * exact equality.
 */
package app.functional;

import io.opentelemetry.api.internal.ConfigUtil;
import io.opentelemetry.sdk.common.InstrumentationScopeInfo;
import io.opentelemetry.sdk.internal.ScopeConfiguratorBuilder;

import java.util.Map;
import java.util.function.Predicate;

public final class StringPredicate implements Predicate {
  public final int mode;
  public final String value;

  public StringPredicate(String value, int mode) {
    this.mode = mode;
    this.value = value;
  }

  @Override
  public boolean test(Object t) {
    switch (mode) {
      case 0:
        // A null input yields false here and in the default mode, while a null value throws
        // NullPointerException.
        return value.equalsIgnoreCase((String) t);
      case 1:
        return ScopeConfiguratorBuilder.b(value, (InstrumentationScopeInfo) t);
      case 2:
        return ConfigUtil.b(value, (Map.Entry) t);
      case 3:
        return ConfigUtil.c(value, (Map.Entry) t);
      default:
        return value.equals((String) t);
    }
  }
}
