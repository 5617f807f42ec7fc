/*
 * Wraps an HTTP metric exporter builder as a one-argument callback whose fixed selector picks one
 * of eight settings. These are endpoint, compression, timeout, trusted certificates, retry policy,
 * aggregation temporality selector, default aggregation selector and memory mode. Each call casts
 * the untyped argument for that setting and applies it to the shared builder.
 */
package app.otlp.config;

import io.opentelemetry.exporter.otlp.http.metrics.OtlpHttpMetricExporterBuilder;
import io.opentelemetry.exporter.otlp.internal.OtlpMetricExporterProvider;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;
import io.opentelemetry.sdk.metrics.export.AggregationTemporalitySelector;
import io.opentelemetry.sdk.metrics.export.DefaultAggregationSelector;

import java.time.Duration;
import java.util.function.Consumer;

// Applies one builder option, chosen by selector, to the given value.
public final class HttpMetricOptionSetter implements Consumer<Object> {
    public final int selector;
    public final OtlpHttpMetricExporterBuilder builder;


    public HttpMetricOptionSetter(OtlpHttpMetricExporterBuilder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }


    @Override
    public final void accept(Object arg) {
        // Indices differ from the gRPC metric setter: here endpoint starts at 0, and memory mode
        // is the default, reached by 7 or any value outside 0 to 6. A caller that reuses gRPC
        // numbering gets a different setter or a ClassCastException.
        switch (this.selector) {
            case 0:
                builder.setEndpoint((String)arg);
                break;
            case 1:
                builder.setCompression((String)arg);
                break;
            case 2:
                builder.setTimeout((Duration)arg);
                break;
            case 3:
                builder.setTrustedCertificates((byte[])arg);
                break;
            case 4:
                builder.setRetryPolicy((RetryPolicy)arg);
                break;
            case 5:
                builder.setAggregationTemporalitySelector((AggregationTemporalitySelector)arg);
                break;
            case 6:
                builder.setDefaultAggregationSelector((DefaultAggregationSelector)arg);
                break;
            default:
                // As in the gRPC metric setter, memory mode is passed with the builder to a static
                // helper on the provider class.
                OtlpMetricExporterProvider.b(builder, (MemoryMode) arg);
        }

    }
}
