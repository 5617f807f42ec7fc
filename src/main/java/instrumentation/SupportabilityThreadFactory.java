/*
 * Creates every thread through SupportabilityMetrics.a, passing the task unchanged.
 */
package instrumentation;

import io.opentelemetry.instrumentation.api.internal.SupportabilityMetrics;

import java.util.concurrent.ThreadFactory;

public final class SupportabilityThreadFactory implements ThreadFactory {
  @Override
  public final Thread newThread(Runnable r) {
    return SupportabilityMetrics.a(r);
  }
}
