/*
 * Supplier that returns one of seven fixed defaults, chosen by mode on each get: 0 gives a random
 * generator, 1 gives the exporter builder's b, 2 and 3 give default log and span limits, 4 gives
 * an immutable empty map, 5 gives the global meter provider, and any other mode gives a no-op
 * provider.
 */
package app.functional;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.metrics.MeterProvider;
import io.opentelemetry.exporter.otlp.trace.OtlpGrpcSpanExporterBuilder;
import io.opentelemetry.sdk.logs.LogLimits;
import io.opentelemetry.sdk.trace.SpanLimits;

import java.util.Collections;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

public final class DefaultValueSupplier implements Supplier {
  public final int mode;

  public DefaultValueSupplier(int mode) {
    this.mode = mode;
  }

  @Override
  public Object get() {
    switch (mode) {
      case 0:
        // This is fetched on each get, so the generator belongs to the thread that calls get, not
        // the one that built the supplier.
        return ThreadLocalRandom.current();
      case 1:
        return OtlpGrpcSpanExporterBuilder.b();
      case 2:
        return LogLimits.getDefault();
      case 3:
        return SpanLimits.getDefault();
      case 4:
        return Collections.emptyMap();
      case 5:
        return GlobalOpenTelemetry.getMeterProvider();
      default:
        return MeterProvider.noop();
    }
  }
}
