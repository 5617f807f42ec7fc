/*
 * Runs a Consumer whose action is chosen by kind and applied to the fixed target. Kind 0 logs the
 * string at FINE on a Logger, and kind 1 adds an attributes extractor to an InstrumenterBuilder.
 * Kind 2 converts a ReadableSpan to span data and passes it to add on the target's field o. Any
 * other kind records the size of a Queue target, tagged with the batch span processor type
 * attribute.
 */
package instrumentation;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.metrics.ObservableLongMeasurement;
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor;
import io.opentelemetry.instrumentation.api.instrumenter.InstrumenterBuilder;
import io.opentelemetry.sdk.trace.ReadableSpan;
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor;

import java.util.Queue;
import java.util.function.Consumer;
import java.util.logging.Logger;

public final class MetricsCallback implements Consumer {

  public final int kind;
  /**
   * The type this must have depends on kind. A mismatch throws ClassCastException only when accept
   * runs, not at construction.
   */
  public final Object target;

  public MetricsCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object v) {
    switch (kind) {
      case 0:
        ((Logger) target).fine((String) v);
        break;
      case 1:
        {
          ((InstrumenterBuilder) target).addAttributesExtractor((AttributesExtractor) v);
          break;
        }
      case 2:
        {
          ReadableSpan span = (ReadableSpan) v;
          ((io.opentelemetry.sdk.trace.export.a_2) target).o.add(span.toSpanData());
          break;
        }
      // The queue size is read at each callback, so every measurement reflects the queue length at
      // that moment.
      default:
        ((ObservableLongMeasurement) v).record(((Queue) target).size(),
            Attributes.of(BatchSpanProcessor.SPAN_PROCESSOR_TYPE_LABEL,
                BatchSpanProcessor.SPAN_PROCESSOR_TYPE_VALUE));
    }
  }
}
