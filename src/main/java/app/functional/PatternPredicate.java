/*
 * Predicate that applies a stored regex Pattern to each String input, through GlobUtil.a in mode 0
 * and StringPredicates.a in any other mode. A non-String input fails at the cast.
 */
package app.functional;

import io.opentelemetry.sdk.internal.GlobUtil;
import io.opentelemetry.sdk.metrics.internal.view.StringPredicates;

import java.util.function.Predicate;
import java.util.regex.Pattern;

public final class PatternPredicate implements Predicate {
  public final int mode;
  public final Pattern pattern;

  public PatternPredicate(Pattern pattern, int mode) {
    this.mode = mode;
    this.pattern = pattern;
  }

  @Override
  public boolean test(Object t) {
    switch (mode) {
      case 0:
        return GlobUtil.a(pattern, (String) t);
      default:
        return StringPredicates.a(pattern, (String) t);
    }
  }
}
