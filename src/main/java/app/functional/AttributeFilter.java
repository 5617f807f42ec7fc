/*
 * Predicate that passes each tested object with its stored int argument to one of two
 * AttributeUtil helpers: a in mode 0, b in any other mode.
 */
package app.functional;

import io.opentelemetry.sdk.internal.AttributeUtil;

import java.util.function.Predicate;

public final class AttributeFilter implements Predicate {
  public final int mode;
  public final int filterArg;

  public AttributeFilter(int filterArg, int mode) {
    this.mode = mode;
    this.filterArg = filterArg;
  }

  @Override
  public boolean test(Object t) {
    switch (mode) {
      case 0:
        return AttributeUtil.a(filterArg, t);
      default:
        return AttributeUtil.b(filterArg, t);
    }
  }
}
