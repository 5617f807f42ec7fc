/*
 * Receives a String name and a counter. For kind 0 the counter is a SpanCounters, and metrics,
 * name and counters go to SupportabilityMetrics.c. For any other kind the counter is an
 * AtomicLong, passed the same way to SupportabilityMetrics.d.
 */
package instrumentation;

import io.opentelemetry.instrumentation.api.internal.SupportabilityMetrics;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

/** Hands a named counter to {@link SupportabilityMetrics}; {@code kind} selects the counter type. */
public final class MetricsRecorder implements BiConsumer {

  public final int kind;
  public final SupportabilityMetrics metrics;

  public MetricsRecorder(SupportabilityMetrics sm, int kind) {
    this.kind = kind;
    metrics = sm;
  }

  @Override
  public final void accept(Object a, Object b) {
    switch (kind) {
      case 0:
        {
          SpanCounters sc = (SpanCounters) b;
          SupportabilityMetrics.c(metrics, (String) a, sc);
          break;
        }
      default:
        {
          AtomicLong count = (AtomicLong) b;
          SupportabilityMetrics.d(metrics, (String) a, count);
          break;
        }
    }
  }
}
