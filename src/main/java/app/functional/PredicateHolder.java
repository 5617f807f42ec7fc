/*
 * Immutable pair of a predicate and a value, both stored exactly as given, without checks.
 */
package app.functional;

import java.util.function.Predicate;

public final class PredicateHolder {
  public final Predicate predicate;
  public final Object value;

  public PredicateHolder(Predicate predicate, Object value) {
    this.predicate = predicate;
    this.value = value;
  }
}
