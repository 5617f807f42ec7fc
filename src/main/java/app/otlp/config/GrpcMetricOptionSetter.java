/*
 * Wraps a gRPC metric exporter builder as a one-argument callback. Its selector, fixed at
 * construction, routes each value to one of eight settings: memory mode, endpoint, compression,
 * timeout, certificates, retry policy, and the two aggregation selectors. The argument is cast to
 * the chosen setter's type on each call and applied to the shared builder.
 */
package app.otlp.config;

import io.opentelemetry.exporter.otlp.internal.OtlpMetricExporterProvider;
import io.opentelemetry.exporter.otlp.metrics.OtlpGrpcMetricExporterBuilder;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;
import io.opentelemetry.sdk.metrics.export.AggregationTemporalitySelector;
import io.opentelemetry.sdk.metrics.export.DefaultAggregationSelector;

import java.time.Duration;
import java.util.function.Consumer;

// Applies one builder option, chosen by selector, to the given value.
public final class GrpcMetricOptionSetter implements Consumer<Object> {
    public final int selector;
    public final OtlpGrpcMetricExporterBuilder builder;


    public GrpcMetricOptionSetter(OtlpGrpcMetricExporterBuilder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }


    @Override
    public final void accept(Object arg) {
        // Unlike the gRPC log and span setters, selector 0 here is memory mode. The default branch
        // is the default aggregation selector, reached by 7 and by any value outside 0 to 6.
        switch (this.selector) {
            case 0:
                // Memory mode is passed along with the builder to a static helper on the provider
                // class rather than set by a builder method.
                OtlpMetricExporterProvider.a(builder, (MemoryMode) arg);
                break;
            case 1:
                builder.setEndpoint((String)arg);
                break;
            case 2:
                builder.setCompression((String)arg);
                break;
            case 3:
                builder.setTimeout((Duration)arg);
                break;
            case 4:
                builder.setTrustedCertificates((byte[])arg);
                break;
            case 5:
                builder.setRetryPolicy((RetryPolicy)arg);
                break;
            case 6:
                builder.setAggregationTemporalitySelector((AggregationTemporalitySelector)arg);
                break;
            default:
                builder.setDefaultAggregationSelector((DefaultAggregationSelector)arg);
        }

    }
}
