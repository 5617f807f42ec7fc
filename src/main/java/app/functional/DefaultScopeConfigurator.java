/*
 * Stateless configurator that casts each input to InstrumentationScopeInfo and returns
 * ScopeConfigurator.a of it.
 */
package app.functional;

import io.opentelemetry.sdk.common.InstrumentationScopeInfo;
import io.opentelemetry.sdk.internal.ScopeConfigurator;

public final class DefaultScopeConfigurator implements ScopeConfigurator {
  @Override
  public Object apply(Object t) {
    return ScopeConfigurator.a((InstrumentationScopeInfo) t);
  }
}
