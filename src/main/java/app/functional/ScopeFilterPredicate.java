/*
 * Predicate whose test depends on mode, and the operand's type must suit that mode: mode 0 takes a
 * predicate over scope info, 1 an AttributeKey, 2 an a_2 and any other mode a b. Modes from 1 up
 * test AttributeKey inputs, and a wrong operand or input type fails at the casts.
 */
package app.functional;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.sdk.common.InstrumentationScopeInfo;
import io.opentelemetry.sdk.internal.ScopeConfiguratorBuilder;

import java.util.HashSet;
import java.util.function.Predicate;

public final class ScopeFilterPredicate implements Predicate {
  public final int mode;
  public final Object operand;

  public ScopeFilterPredicate(Object operand, int mode) {
    this.mode = mode;
    this.operand = operand;
  }

  @Override
  public boolean test(Object t) {
    switch (mode) {
      case 0:
        Predicate predicate = (Predicate) operand;
        return ScopeConfiguratorBuilder.a(predicate, (InstrumentationScopeInfo) t);
      case 1:
        AttributeKey attributeKey1 = (AttributeKey) t;
        AttributeKey attributeKey2 = (AttributeKey) operand;
        // Keys match only when both name and type agree, so two keys with the same name but
        // different types do not match.
        return attributeKey2.getKey().equals((attributeKey1).getKey()) && attributeKey2.getType().equals((attributeKey1).getType());
      case 2:
        AttributeKey attributeKey3 = (AttributeKey) t;
        HashSet hashSet = (HashSet) ((io.opentelemetry.sdk.metrics.internal.view.a_2) operand).b;
        // Passes keys that are missing from the set held in the operand's field b.
        return !hashSet.contains((attributeKey3));
      default:
        AttributeKey attributeKey4 = (AttributeKey) t;
        Predicate predicate2 = ((io.opentelemetry.sdk.metrics.internal.view.b) operand).b;
        // Passes keys whose name is rejected by the operand's predicate.
        return !predicate2.test((attributeKey4).getKey());
    }
  }
}
