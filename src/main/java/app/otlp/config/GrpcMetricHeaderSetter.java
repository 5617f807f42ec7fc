/*
 * Adapts a gRPC metric exporter builder to a two-argument callback. The construction-time selector
 * decides whether each pair becomes a header or client TLS material.
 */
package app.otlp.config;

import io.opentelemetry.exporter.otlp.metrics.OtlpGrpcMetricExporterBuilder;

import java.util.function.BiConsumer;

// Applies a header or client TLS material, chosen by selector.
public final class GrpcMetricHeaderSetter implements BiConsumer<Object, Object> {
    public final int selector;
    public final OtlpGrpcMetricExporterBuilder builder;


    public GrpcMetricHeaderSetter(OtlpGrpcMetricExporterBuilder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }


    @Override
    public final void accept(Object arg1, Object arg2) {
        // Selector 0 means the two arguments are header strings. Any other value takes the default
        // branch and casts both to byte arrays, so a wrongly typed pair fails with
        // ClassCastException.
        switch (this.selector) {
            case 0:
                builder.addHeader((String)arg1, (String)arg2);
                break;
            default:
                builder.setClientTls((byte[])arg1, (byte[])arg2);
        }

    }
}
